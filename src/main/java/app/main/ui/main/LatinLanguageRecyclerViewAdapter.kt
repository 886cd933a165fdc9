/*
 * Shows a searchable list of languages in a RecyclerView, leaving out the language passed as
 * excluded, and reports a tapped row to PdfDialogViewModel. Setting data stores the list minus the
 * excluded language and resets dataFiltered, whose setter redraws the list. The Filter reads the
 * query and builds a subset of data. Its result is then published back through dataFiltered, so
 * bound rows always come from the current filtered array.
 */
package app.main.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.main.databinding.RowLanguageBinding
import app.main.model.response.Language
import app.main.ui.main.recognitionResult.PdfDialogViewModel
import app.main.utils.setFlag
import java.util.Locale

class LatinLanguageRecyclerViewAdapter(
    private val pdfViewModel: PdfDialogViewModel,
    private val excluded: Language?
) :
    RecyclerView.Adapter<LatinLanguageRecyclerViewAdapter.LanguageViewHolder>(), Filterable {

    private val languageFilter by lazy { LanguageFilter() }

    var data: Array<Language> = emptyArray()
        set(value) {
            // Drops each entry whose language equals the excluded one's; with no excluded language
            // the comparison is against null.
            field = value.filter { it.language != excluded?.language }.toTypedArray()
            // Resetting the filtered view here shows the full new list until the next query runs.
            dataFiltered = field
        }
    /**
     * The initializer bypasses the setter, so no notify happens during construction.
     */
    private var dataFiltered: Array<Language> = data
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding =
            RowLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataFiltered.size
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(dataFiltered[position])
    }

    private fun filteredList(constraintText: CharSequence?): Array<Language> {
        if (constraintText.isNullOrBlank()) {
            return data
        }
        // Matching is a case-insensitive substring test on the trimmed query, e.g. "  ENG" becomes
        // "eng" and matches "English".
        val constraint = constraintText.trim().toString().lowercase(Locale.getDefault())
        val list = data
            .filter { it.name.orEmpty().lowercase(Locale.getDefault()).contains(constraint) }
        return list.toTypedArray()
    }

    inner class LanguageViewHolder(private val binding: RowLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(language: Language) {
            // The listener is replaced on every bind, so a recycled row always reports the
            // language it currently shows.
            binding.root.setOnClickListener {
                pdfViewModel.onLanguageSelected(language)
            }
            binding.ivLanguageFlag.setFlag(language.language)
            binding.tvLanguageName.text = language.name
        }
    }

    private inner class LanguageFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            // Android's Filter calls this off the main thread; it only reads data and builds a new
            // array.
            val values = filteredList(constraint)
            results.values = values
            results.count = values.size
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // If the results are missing or not an array, the unfiltered data is shown instead.
            dataFiltered = results?.values as? Array<Language> ?: data
        }
    }

    override fun getFilter(): Filter {
        return languageFilter
    }
}
