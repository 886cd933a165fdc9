/*
 * Shows a PDF, passed in as a content Uri, as a full-screen page carousel and lets the user pick
 * one page to translate. The carousel callback writes the current index into
 * pdfViewModel.selectedImageIndex and the page field, and view-model events drive page stepping,
 * the preview of the chosen page and dismissal. Choosing a page sets `touch`, which locks the
 * carousel and ignores further page events. The translate button then either passes the page
 * bitmap to mainViewModel or opens a purchase landing. A BOUGHT landing result that reaches
 * listener finishes the same translation with the stored bitmap.
 */
package app.main.ui.main.recognitionResult

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.main.R
import app.main.base.BaseDialog
import app.main.databinding.PdfDialogFragmentBinding
import app.main.model.response.Language
import app.main.ui.main.LanguageSelect
import app.main.ui.main.LanguageSelectBottomSheetDialogFragment
import app.main.ui.main.LatinLanguageSelectBottomDialogFragment
import app.main.ui.main.MainViewModel
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache
import app.main.utils.cache.LANDING_REQUEST_CODE
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.hideKeyboard
import app.main.utils.extension.pdfCarousel
import app.main.utils.log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import com.teldetro.aresbus.BaseAresListener
import com.tooltip.Tooltip
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import jp.wasabeef.blurry.Blurry
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onEditorAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements BaseAresListener so that landing results come back through listener().
 */
class PdfDialogFragment : BaseDialog(), BaseAresListener {

    private val pdfViewModel: PdfDialogViewModel by sharedViewModel()
    internal val mainViewModel: MainViewModel by sharedViewModel()
    internal val cache: Cache by inject()
    internal val landingHelper: LandingHelper by inject()

    internal lateinit var binding: PdfDialogFragmentBinding
    /**
     * Assigned from the arguments in onViewCreated; getPdfRender reads it, so it must be set
     * before any render.
     */
    lateinit var pdfPath: Uri
    /**
     * The page picked for preview, kept so that a purchase finished later in listener can still
     * translate it.
     */
    var bitmap: Bitmap? = null
    /**
     * Once true it is never reset, so later page events are ignored and the carousel swallows
     * every touch.
     */
    var touch = false

    private var languageSelectionFragment: LanguageSelectBottomSheetDialogFragment? = null
    private var latinLanguageSelectionFragment: LatinLanguageSelectBottomDialogFragment? = null

    init {
        disposableListener("PDF_DIALOG_FRAGMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PdfDialogFragmentBinding.inflate(inflater, container, false)
        binding.pdfViewModel = pdfViewModel
        binding.mainViewModel = mainViewModel
        binding.localization = cache.getLocalization()
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument throws here, so the dialog can't be created without "pdfFilePath".
        pdfPath = arguments?.getParcelable("pdfFilePath")
            ?: throw Exception("pdfFilePath required")
        log(pdfPath.toString())
        pdfViewModel.dismissEvent.observe(viewLifecycleOwner, {
            if (it.getContentIfNotHandledOrReturnNull() != null) dismiss()
        })
        // getPdfRender returns null for encrypted or unreadable files and dismisses the dialog,
        // and then no carousel is built. The callback's index is zero-based, while the field shows
        // it one-based, so index 0 shows "1".
        getPdfRender(view.context)?.let {
            binding.rcPdfList.pdfCarousel(it) {
                pdfViewModel.selectedImageIndex = it
                binding.spSelectSheet.setText((it + 1).toString())
            }
        }
        // Handled only while touch is false, and after that page events are left unconsumed. The
        // bitmap comes from the carousel's adapter, cast to PDFPageAdapter.
        pdfViewModel.pageImageEvent.observe(viewLifecycleOwner, {
            if (!touch) {
                it.getContentIfNotHandledOrReturnNull()?.let { position ->
                    (binding.rcPdfList.adapter as PDFPageAdapter).getPageBitmap(position)
                        .let { pageBitmap ->
                            bitmap = pageBitmap
                            // Shows the progress views, hides the language and page navigation
                            // controls and puts a blurred copy of the page over the carousel.
                            binding.progressBar.visibility = VISIBLE
                            binding.tvProgressText.visibility = VISIBLE
                            binding.ivProgressTextArea.visibility = VISIBLE
                            binding.ivMainLanguage.visibility = INVISIBLE
                            binding.pdfMainCountryRight.visibility = INVISIBLE
                            binding.pdfMainCountryLeft.visibility = INVISIBLE
                            binding.ivMainArrow.visibility = INVISIBLE
                            hideKeyboard()
                            binding.imageViewNextPage.visibility = GONE
                            binding.imageViewPreviousPage.visibility = GONE
                            binding.spSelectSheet.visibility = GONE
                            binding.ivPreviewPdf.visibility = VISIBLE
                            binding.ivPdfInfoDialog.visibility = GONE


                            Blurry.with(context).from(pageBitmap).into(binding.ivPreviewPdf)

                            // Set before the delay, so a second page event during the 2000 ms wait
                            // is already ignored.
                            touch = true
                            // After a fixed 2000 ms delay, swaps the progress text for the result
                            // text and wires the translate button.
                            lifecycleScope.launch {
                                delay(2000)
                                binding.progressBar.visibility = INVISIBLE
                                binding.tvProgressText.visibility = GONE
                                binding.ivProgressTextArea.visibility = GONE
                                binding.tvProgressTextResult.visibility = VISIBLE
                                binding.ivProgressTextAreaResult.visibility = VISIBLE


                                binding.btnTranslatePdf.text = cache.getLocalization().value?.txtTranslateShow
                                binding.btnTranslatePdf.setOnClickListener {

                                    // Pro users translate at once and the dialog closes; others
                                    // get the landing screen, and a purchase made there is
                                    // finished in listener using the stored bitmap.
                                    if (cache.isPro().value == true)
                                    {
                                        mainViewModel.translateImage(pageBitmap)
                                        dismissAllowingStateLoss()
                                    }
                                    else {
                                        landingHelper.aresLanding.showLanding(
                                            "PdfTranslation",
                                            LandingType.OTHER,
                                            activity as AppCompatActivity,
                                            requestCode = LANDING_REQUEST_CODE,
                                            dismissListener = { })
                                    }
                                }
                            }
                        }
                }
            }
        })
        // Returning touch from onInterceptTouchEvent lets the RecyclerView consume all gestures
        // once a page is chosen, which freezes scrolling.
        binding.rcPdfList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return touch
            }
        })
        // The event carries a step that is negated under a right-to-left locale so arrows follow
        // reading direction. With 5 pages, index 4 plus 1 gives 5, clamped to 4; index 0 minus 1
        // gives -1, clamped to 0.
        pdfViewModel.changePage.observe(viewLifecycleOwner, {
            it.getContentIfNotHandledOrReturnNull()?.let {

                val dir = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)
                {
                    -1 * it
                } else {
                    it
                }


                // Without an adapter nothing scrolls.
                binding.rcPdfList.adapter?.itemCount?.let { itemCount ->
                    var next = pdfViewModel.selectedImageIndex + dir
                    next = when {
                        next < 0 -> 0
                        next >= itemCount -> itemCount - 1
                        else -> next
                    }
                    binding.rcPdfList.smoothScrollToPosition(next)
                }
            }
        })


        // Clamps the number the field would hold to 1..itemCount. With 12 pages, "30" replacing the
        // field becomes "12" and "0" becomes "1"; a digit that would turn a kept "1" into "13" is
        // refused. An empty or blank insertion passes through as "".
        binding.spSelectSheet.filters = binding.spSelectSheet.filters + InputFilter { source, start, end, dest, dstart, dend ->
            if (source != null && source.isNotBlank()) {
                // toInt assumes the combined text is numeric.
                val input = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString().toInt()
                // With no adapter itemCount is 0, so the range 1..0 is empty. A whole-field "5"
                // then becomes "0" through the greater-than branch.
                val itemCount = binding.rcPdfList.adapter?.itemCount ?: 0
                when {
                    dend - dstart < dest.length && input !in 1..itemCount -> ""
                    input < 1 -> "1"
                    input > itemCount -> itemCount.toString()
                    else -> null
                }
            } else {
                ""
            }
        }

        // Acts only on the Enter key or the Done action and returns early for any other action;
        // returnValue false leaves the action unconsumed.
        binding.spSelectSheet.onEditorAction(returnValue = false) { v, actionId, event ->
            if (event?.keyCode != KeyEvent.KEYCODE_ENTER && actionId != EditorInfo.IME_ACTION_DONE) {
                return@onEditorAction
            }
            // Turns the one-based number into a zero-based position and jumps there without
            // animation; non-numeric or empty text does nothing.
            v?.text?.toString()?.toIntOrNull()?.let { res ->
                (res - 1).let {
                    binding.rcPdfList.scrollToPosition(it)
                }
            }
        }

        // True shows a new Latin chooser, and false dismisses the last one shown. showNow throws
        // IllegalStateException once state is saved, so that case is recorded rather than
        // crashing.
        pdfViewModel.isLatinLanguageChooserToggled.observe(viewLifecycleOwner) { isLatinLangSelected ->
            if(isLatinLangSelected) {
                latinLanguageSelectionFragment = LatinLanguageSelectBottomDialogFragment().apply {
                    try {
                        showNow(this@PdfDialogFragment.childFragmentManager, "LatinLanguageSelectBottomSheetDialogFragment")
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            } else {
                latinLanguageSelectionFragment?.let {
                    it.dismissSafely()
                }
            }
        }

        // A selection is saved as a recent language and as the PDF target, then posted to
        // languageToSpeak. The picker starts from cache.latinLastTranslationSource.
        binding.pdfMainCountryRight.setOnClickListener {
            languageSelectionFragment =
                LanguageSelectBottomSheetDialogFragment.newInstance(object : LanguageSelect {
                    override fun onSelected(language: Language) {
                        cache.addRecentLanguages(language)
                        cache.pdfLastTranslationTarget = language
                        mainViewModel.languageToSpeak.postValue(language.language)
                    }
                }, cache.latinLastTranslationSource).apply {
                    try {
                        showNow(
                            this@PdfDialogFragment.childFragmentManager,
                            "LanguageSelectBottomSheetDialogFragment"
                        )
                    } catch (e: IllegalStateException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
        }
        // The tooltip text is localized, and the colors are applied only while the fragment has a
        // context.
        binding.ivPdfInfoDialog.setOnClickListener {



            val builder = Tooltip.Builder(binding.ivPdfInfoDialog)
                .setText(cache.getLocalization()?.value?.txtInfoPopup)
            this.context?.let {
                builder.apply {
                    setTextColor(ContextCompat.getColor(it, R.color.white))
                    setBackgroundColor(
                        ContextCompat.getColor(
                            it,
                            R.color.info_background_color
                        )
                    )
                }
            }
            builder.setDismissOnClick(true)
            builder.setMargin(16f)
            builder.setCornerRadius(10f)
            builder.setCancelable(true)
            builder.setMaxWidth(450)
            builder.setPadding(20)
            builder.show()

        }

    }

    override fun onResume() {
        super.onResume()

        // Reposts the saved PDF target each time the dialog returns to the foreground, so
        // languageToSpeak matches it again after other screens changed it; a null target posts
        // null.
        mainViewModel.languageToSpeak.postValue(cache.pdfLastTranslationTarget?.language)


    }

    /**
     * Acts only on an AresModelWrapper named after LandingResult with status BOUGHT. It marks the
     * user pro and, if a page was chosen, translates it and closes; without a bitmap the dialog
     * stays open. Exceptions in that branch are swallowed, and all other events are ignored.
     */
    override fun listener(event: Any) {
        super.listener(event)

        when (event) {
            is AresModelWrapper -> {
                when (event.name) {
                    LandingResult::class.java.simpleName -> {

                        // The cast relies on the wrapper name matching LandingResult.
                        when ((event.model as LandingResult).status)
                        {
                            LANDINGSTATUS.BOUGHT -> {

                                try {

                                    cache.setPro(true)

                                    bitmap?.let {
                                        mainViewModel.translateImage(it)
                                        dismissAllowingStateLoss()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so the layout is stretched to full screen here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @Throws(Exception::class)
    private fun getPdfRender(context: Context): PdfRenderer? {
        val file: File = File.createTempFile("pdf", "cache", context.cacheDir)
        context.contentResolver.openInputStream(pdfPath)?.use { inp ->
            // available() may report 0 for streamed content; a zero-length buffer would never advance
            val bufLen = min(inp.available(), 1024 * 1024).let { if (it > 0) it else 1024 * 1024 }
            FileOutputStream(file).use { out ->
                val buf = ByteArray(bufLen)
                while (true) {
                    val len = inp.read(buf)
                    if (len == -1) {
                        break
                    }
                    out.write(buf, 0, len)
                }
            }
        } ?: throw Exception("no source:$pdfPath")
        // On success the descriptor goes to PdfRenderer, and on every failure path it is closed
        // here.
        val parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        return try {
            // Encrypted files, and any Throwable from PdfRenderer, take the same path: close, show
            // the password help, dismiss and return null.
            if (!getReadPdfIsEncrypted(file)) {
                PdfRenderer(parcelFileDescriptor)
            } else {
                parcelFileDescriptor.close()
                mainViewModel.showHelpForPasswordProtectedPdf()
                dismissSafely()
                null
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            parcelFileDescriptor.close()
            mainViewModel.showHelpForPasswordProtectedPdf()
            dismissSafely()
            null
        }
    }

    /**
     * Decodes the whole file as UTF-8 text and finds the last "trailer". It then checks the text
     * up to the first "%%EOF" after it for "/Encrypt". A file with no "trailer" counts as not
     * encrypted.
     */
    private fun getReadPdfIsEncrypted(file: File): Boolean {
        val pdf = file.readBytes().toString(Charsets.UTF_8)
        val trailerIndex = pdf.lastIndexOf("trailer")
        if (trailerIndex < 0 || trailerIndex >= pdf.length) {
            return false
        }

        var trailer = pdf.substring(trailerIndex, pdf.length)
        // substringBefore keeps the whole tail when "%%EOF" is absent.
        trailer = trailer.substringBefore("%%EOF")
        return trailer.contains("/Encrypt")
    }
}
