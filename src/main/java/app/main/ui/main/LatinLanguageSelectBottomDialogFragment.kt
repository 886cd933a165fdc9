/*
 * Hosts the language search list as a bottom sheet that shares PdfDialogViewModel with its
 * activity. onStart sizes the sheet and, after layout, sets its peek height and clears its
 * backgrounds. onCreateView wires the SearchView to the adapter's filter. onViewCreated then
 * builds the adapter and feeds it from the view model's latinLanguage LiveData. Dismissal reports
 * the chooser as closed unless the view model already marks it as not toggled.
 */
package app.main.ui.main

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.main.R
import app.main.base.BaseBottomSheetDialogFragment
import app.main.databinding.FragmentLanguageSelectBinding
import app.main.ui.main.recognitionResult.PdfDialogViewModel
import app.main.utils.cache.Cache
import app.main.utils.extension.dipToPixels
import app.main.utils.log
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LatinLanguageSelectBottomDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        const val TAG = "LatinLanguageSelectBottomSheetDialogFragment"
    }

    private var adapter: LatinLanguageRecyclerViewAdapter? = null

    lateinit var binding: FragmentLanguageSelectBinding
    private val pdfViewModel: PdfDialogViewModel by sharedViewModel()
    private val cache: Cache by inject()

    override fun onStart() {
        super.onStart()

        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels

        val sheetParams = bottomSheet?.layoutParams
        // The sheet height is 500dp capped at screen height minus 200px; with a 1000px screen at
        // density 2, 1000px becomes 800. With no context the existing height is kept, and if that
        // is also unavailable onStart returns before the peek height and background steps.
        sheetParams?.height = context?.run {
            dipToPixels(500f).coerceAtMost(height - 200)
        } ?: sheetParams?.height ?: return

        // set the peek height
        view?.let { view ->
            view.post {
                val parent = view.parent as? View
                val params = parent?.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = params?.behavior
                val bottomSheetBehavior = behavior as? BottomSheetBehavior<View>
                bottomSheetBehavior?.peekHeight = view.measuredHeight
                (bottomSheet?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        dialog?.findViewById<View>(R.id.coordinator)?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLanguageSelectBinding.inflate(inflater, container, false)

        binding.etSearch.setOnQueryTextListener(queryListener)
        // The SearchView's inner EditText is looked up by the AppCompat id to recolor text and
        // hint to white.
        binding.etSearch.findViewById<EditText>(R.id.search_src_text).let {
            it.setHintTextColor(Color.WHITE)
            it.setTextColor(Color.WHITE)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindLanguageAdapter()
        cache.localization.observe(viewLifecycleOwner) { binding.localization = it }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A true or null toggle value both trigger the close callback; only an explicit false
        // skips it.
        if (pdfViewModel.isLatinLanguageChooserToggled.value != false) {
            pdfViewModel.latinLanguageChooserClosed()
        }
    }

    private fun bindLanguageAdapter() {
        // The excluded target language is read once here, so later changes to the translation
        // target do not reach this adapter.
        adapter = LatinLanguageRecyclerViewAdapter(
            pdfViewModel,
            pdfViewModel.getPdfTranslationTarget().value
        )
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each new
        // array goes through the adapter's data setter.
        pdfViewModel.latinLanguage.observe(viewLifecycleOwner) {
            adapter?.data = it
        }
        binding.rvLanguage.adapter = adapter
    }

    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Every keystroke starts an asynchronous filter pass; the callback receives the result
            // count.
            adapter?.filter?.filter(newText) {
                log("filtered:$it")
            }
            // Returning false leaves the SearchView's default handling in place.
            return false
        }
    }
}
