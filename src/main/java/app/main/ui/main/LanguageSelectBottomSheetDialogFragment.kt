/*
 * Shows a bottom sheet for picking one language from the cached list, with recent languages, a
 * search filter and one language left out. newInstance wraps the caller's listener and stores the
 * excluded language in the arguments, and onAttach reads it back. onViewCreated builds the adapter
 * from the cache with that listener and exclusion, and the search box feeds the adapter's filter.
 * onStart sizes the sheet and clears its backgrounds, and onDismiss reports the closing to the
 * shared MainViewModel.
 */
package app.main.ui.main

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import app.main.R
import app.main.base.BaseBottomSheetDialogFragment
import app.main.databinding.FragmentLanguageSelectBinding
import app.main.model.response.Language
import app.main.utils.cache.Cache
import app.main.utils.extension.dipToPixels
import app.main.utils.extension.dismissSafely
import app.main.utils.log
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.jetbrains.anko.windowManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LanguageSelectBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    private val mainViewModel by sharedViewModel<MainViewModel>()

    lateinit var binding: FragmentLanguageSelectBinding
    private var adapter: LanguageRecyclerViewAdapter? = null
    private val cache by inject<Cache>()

    /**
     * This placeholder lets the adapter be built when no listener is set. bindLanguageAdapter
     * captures whichever object is held here when it runs, so a listener set after onViewCreated
     * never reaches the adapter.
     */
    private var onLanguageSelected: LanguageSelect = object : LanguageSelect {
        override fun onSelected(language: Language) {
            // No-op until a listener is set
        }
    }

    /**
     * The adapter is given this language as excluded; it stays null when the argument is missing
     * or null.
     */
    private var exLanguage: Language? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This is read in onAttach so it is set before onViewCreated builds the adapter.
        arguments?.getParcelable<Language>("exlanguage")?.let {
            exLanguage = it
        }

    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For example, at density 3 the 500dp cap is 1500px: a 2000px window gives min(1500,
            // 1800) = 1500, and a 1600px window gives min(1500, 1400) = 1400.
            val height = context?.windowManager?.currentWindowMetrics?.bounds?.height()

            // Limit the sheet's height to 500dp, but keep it at least 200px below the window height
            height?.let { h ->
                bottomSheet?.layoutParams?.height = context?.dipToPixels(500f)!!
                    .coerceAtMost(h - 200)
            }
        } else {
            // Before Android R the same cap uses the display metrics from the activity's window
            // manager.
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            bottomSheet?.layoutParams?.height =
                context?.dipToPixels(500f)!!.coerceAtMost(displayMetrics.heightPixels - 200)
        }

        // The post runs after layout, so measuredHeight is known. Setting the peek height to the
        // full measured height makes the collapsed state show the whole view.
        view?.let { sheetView ->
            sheetView.post {
                val parent = sheetView.parent as? View
                val params = parent?.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = params?.behavior
                val bottomSheetBehavior = behavior as? BottomSheetBehavior<*>
                bottomSheetBehavior?.peekHeight = sheetView.measuredHeight
                (bottomSheet?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
            }
        }


        dialog?.findViewById<View>(R.id.coordinator)?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLanguageSelectBinding.inflate(inflater, container, false)
        binding.etSearch.setOnQueryTextListener(queryListener)
        // This is the SearchView's inner text field; it is tinted white for both typed text and
        // hint.
        binding.etSearch.findViewById<EditText>(R.id.search_src_text).let {
            it.setHintTextColor(Color.WHITE)
            it.setTextColor(Color.WHITE)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindLanguageAdapter()
        // Observing with viewLifecycleOwner ends updates when the view is destroyed.
        cache.localization.observe(viewLifecycleOwner) {
            binding.localization = it
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The `!= false` check calls languageChooserClosed when the value is true and also when it
        // is null.
        if (mainViewModel.isLanguageChooserToggled.value != false) {
            mainViewModel.languageChooserClosed()
        }
    }

    private fun bindLanguageAdapter() {
        // A new adapter is created each time the view is created.
        adapter = LanguageRecyclerViewAdapter(
            onLanguageSelect = onLanguageSelected::onSelected,
            excluded = exLanguage,
            localization = cache.localization
        ).also { rvAdapter ->
            cache.recentLanguages?.filterNotNull()?.reversed().let { rvAdapter.recentLanguages = it }
            rvAdapter.data = cache.languages ?: emptyArray()
        }
        binding.rvLanguage.adapter = adapter
    }

    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Filtering is asynchronous, and its callback only logs the result. Returning false
            // keeps the SearchView's default handling.
            adapter?.filter?.filter(newText) { filtered ->
                log("filtered:${filtered}", "")
            }
            return false
        }

    }

    fun setOnLanguageSelectedListener(callback: LanguageSelect) {
        // The wrapper runs the caller's callback first and then dismisses the sheet.
        onLanguageSelected = object : LanguageSelect {
            override fun onSelected(language: Language) {
                callback.onSelected(language)
                // dismiss after callback is executed
                dismissSafely()
            }
        }
    }

    companion object {
        const val TAG = "LanguageSelectBottomSheetDialogFragment"

        /**
         * The key "exlanguage" must match the one read in onAttach.
         */
        fun newInstance(
            languageSelect: LanguageSelect,
            exLanguage: Language?,
        ) =
            LanguageSelectBottomSheetDialogFragment().apply {
                setOnLanguageSelectedListener(languageSelect)
                arguments = bundleOf("exlanguage" to exLanguage)
            }

    }


    enum class Translation {
        FROM,
        TO
    }
}
