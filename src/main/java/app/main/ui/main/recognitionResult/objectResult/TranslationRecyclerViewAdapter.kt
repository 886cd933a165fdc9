/*
 * Lists recognition results in a RecyclerView through data binding. Each row binding gets the
 * shared view model and lifecycle owner once, when it is created, and only its row data on each
 * bind; replacing the data array redraws the whole list.
 */
package app.main.ui.main.recognitionResult.objectResult

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.main.databinding.RowTranslationBinding
import app.main.model.response.RecognizedResponseData
import app.main.ui.main.recognitionResult.RecognitionResultViewModel

class TranslationRecyclerViewAdapter(
    private val viewModel: RecognitionResultViewModel,
    private val lifecycleOwner: LifecycleOwner,
) :
    RecyclerView.Adapter<TranslationRecyclerViewAdapter.TranslationViewHolder>() {

    /**
     * Only assigning a new array notifies the adapter, and every row then rebinds; changing
     * elements of the current array in place does not refresh anything.
     */
    var data = emptyArray<RecognizedResponseData>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranslationViewHolder {
        val binding =
            RowTranslationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    // The qualified this is needed because the binding has properties with the
                    // same names.
                    this.viewModel = this@TranslationRecyclerViewAdapter.viewModel
                    this.lifecycleOwner = this@TranslationRecyclerViewAdapter.lifecycleOwner
                }
        return TranslationViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TranslationViewHolder, position: Int) {
        holder.bind(data[position])
    }

    class TranslationViewHolder(val binding: RowTranslationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: RecognizedResponseData) {
            binding.data = data
        }
    }
}
