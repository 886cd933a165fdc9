/*
 * Shows a recognized-text result and exports it as a PDF. On attach the textResponse navigation
 * argument is pushed into the view model's selectedTranslation. An observer then maps it into the
 * translation LiveData, using the input text on the SOURCE screen and the translated text
 * otherwise. That LiveData feeds the clipboard, share and speech actions, which are all delegated
 * to a single ResultActions instance. The share button checks storage permission when needed, then
 * createPDF creates a file, builds a list of PdfText entries and suspends until PDFUtils reports
 * back, after which the result is opened.
 */
package app.main.ui.main.recognitionResult.textResult

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.main.R
import app.main.base.BaseFragment
import app.main.databinding.FragmentRecognitionTextResultBinding
import app.main.model.PdfText
import app.main.model.response.RecognizedResponseData
import app.main.ui.main.IMainActivity
import app.main.ui.main.MainActivity
import app.main.ui.main.recognitionResult.IResultActions
import app.main.ui.main.recognitionResult.RecognitionResultViewModel
import app.main.ui.main.recognitionResult.ResultActions
import app.main.ui.main.recognitionResult.StorySource
import app.main.utils.PDFUtils
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.fileToUri
import app.main.utils.extension.isGranted
import app.main.utils.extension.openPDF
import app.main.utils.log
import app.main.utils.permission.PermissionManager

import com.eazypermissions.common.model.PermissionResult
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

/**
 * Subclasses supply pdfShareButton. Every IResultActions member is forwarded to resultActions,
 * which also owns the view model.
 */
abstract class TextResultFragment : BaseFragment(), IResultActions, StorySource {
    /**
     * Holds the view model and does the clipboard, share and speech work for all the overrides at
     * the end of the class.
     */
    private val resultActions = ResultActions()
    private var navController: NavController? = null
    /**
     * Kept so the dialog can be dismissed on pause and replaced by the next call to
     * showPermissionDialog.
     */
    private var storagePermissionDialog: StoragePermissionDialogFragment? = null
    companion object {
        /**
         * Argument keys read in onAttach. LANGUAGE overrides the response's target language and
         * SCREEN_TYPE chooses the screen variant.
         */
        const val LANGUAGE = "language"
        const val SCREEN_TYPE = "screen_type"
    }
    private val args: RecognitionResultFragmentArgs by navArgs()

    abstract val pdfShareButton: View

    /**
     * Set in onAttach from the LANGUAGE argument, or from the response's target when that argument
     * is absent.
     */
    protected val language = MutableLiveData<String>()
    /**
     * Text that is shown, copied and spoken. It is filled by the selectedTranslation observer and
     * handed to initializeActionObservers.
     */
    protected val translation = MutableLiveData<String>()
    /**
     * Chooses between input and translated text in the observer, and picks the PDF layout passed
     * to createPDF.
     */
    protected var screenType = RecognitionResultViewModel.ALL

    /**
     * Inflated on first access and reused for as long as this fragment instance exists.
     */
    private val binding: FragmentRecognitionTextResultBinding by lazy {
        FragmentRecognitionTextResultBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Creates the view models before the viewModel?. calls below; without them those safe
        // calls would skip silently.
        initViewModels(this, context as AppCompatActivity)

        setHasOptionsMenu(true)

        arguments?.let {
            val response = args.textResponse
            // postValue delivers on the main thread later, so the observer registered in
            // onViewCreated still receives this response.
            viewModel?.selectedTranslation?.postValue(response)

            // Without the argument, screenType stays ALL, which puts both source and target into
            // the PDF. SOURCE marks the source screen.
            screenType = it.getInt(SCREEN_TYPE, RecognitionResultViewModel.ALL)
            language.postValue(it.getString(LANGUAGE, response.target))
        }

        // The response now lives in this fragment's view model, so the shared activity-level value
        // is cleared.
        mainViewModel.recognizeTextResponse.postValue(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeActionObservers(
            viewLifecycleOwner,
            activity,
            translation,
            cache.localization.value?.copiedToClipboard.toString(),
            this
        )

        // Speaks once through the view model when auto-talk is on. This runs before setupAutoTalk
        // registers its own observers.
        controlIsAutoTalk()

        initializeObservers()

        mainViewModel.title.postValue(cache.localization.value?.txtTranslationText)

        activity?.let {
            try {
                // findNavController throws when the fragment is not hosted by navigation. In that
                // case the error is recorded and MainActivity is started in place of this
                // activity.
                navController = findNavController()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                startActivity(Intent(context, MainActivity::class.java))
                activity?.finish()
            }
            // The back button is wired only when the controller lookup succeeded.
            navController?.let { nav ->
                initBackButton(view, nav)
            }
        }

        pdfShareButton.setOnClickListener {
            // From Q onward the file is written through MediaStore and no write permission is
            // checked. Below Q, the permission must already be granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || context?.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) {
                lifecycleScope.launch {
                    val uri = createPDF(screenType)
                    uri?.let { context?.openPDF(it) }
                }
            } else {
                // When the system says a rationale is due, the dialog is shown and no request is
                // made.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog()
                    return@setOnClickListener
                }
                // requestPermissions suspends until the user answers, so it needs a coroutine.
                lifecycleScope.launch {
                    requestStoragePermission()
                }
            }
        }
    }

    /**
     * On a grant it builds and opens the PDF for the current screenType; any other result shows
     * the explanation dialog.
     */
    private suspend fun requestStoragePermission() {
        mainViewModel.outside.postValue(false)
        val result = PermissionManager.requestPermissions(
            this,
            6,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (result is PermissionResult.PermissionGranted) {
            lifecycleScope.launch {
                val uri = createPDF(screenType)
                uri?.let { context?.openPDF(it) }
            }
        } else {
            showPermissionDialog()
        }
    }

    private fun controlIsAutoTalk() {
        if (cache.isAutoTalkActive) {
            viewModel?.playPronunciation()
        }
    }

    /**
     * Dismisses any earlier dialog first, so at most one is tracked at a time.
     */
    private fun showPermissionDialog() {
        storagePermissionDialog?.let {
            it.dismissSafely()
            storagePermissionDialog = null
        }
        StoragePermissionDialogFragment().also { dialog ->
            storagePermissionDialog = dialog
            storagePermissionDialog?.show(childFragmentManager, "CameraPermissionDialogFragment")
        }
    }

    override fun onPause() {
        // Only dismisses the dialog; the reference stays and is replaced the next time the dialog
        // is shown.
        storagePermissionDialog?.let { it.dismissSafely() }
        super.onPause()
    }

    override fun onDestroy() {
        disallowAllApplications()
        super.onDestroy()
    }

    override fun onDetach() {
        mainViewModel.clearImage()
        super.onDetach()
    }

    /**
     * Clear any permissions granted for all external applications to access this FILE URI
     */
    private fun disallowAllApplications() {
        // Revokes read grants for every stored uri and then empties the list. A uri is skipped
        // when the fragment has no context.
        allowedUris.forEach { uri ->
            val context = context ?: return@forEach
            context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        allowedUris.clear()
    }

    private val allowedUris = ArrayList<Uri>()

    /**
     * Inserts a MediaStore row for a PDF in a Documents subfolder and returns its content uri. It
     * throws IOException when the insert yields null, and createPDF catches that and falls back to
     * the app directory.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    fun createPDFUri(context: Context, displayName: String): Uri {
        val relativeLocation = Environment.DIRECTORY_DOCUMENTS + File.separator + "Triplens"

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")

            // The MEDIA_TYPE column is written only from R onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT)
            }

            put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
        }

        val resolver: ContentResolver = context.contentResolver
        // Inserting the contentValues to contentResolver and getting the Uri.
        return MediaStore.Files.getContentUri("external")
            .let { resolver.insert(it, contentValues) ?: throw IOException("Failed to create new MediaStore record.") }
    }

    /**
     * Used below Q and as the fallback. It creates an empty PDF in the app-specific external
     * Documents directory and returns its uri, or null when that directory is unavailable.
     */
    private fun oldWayToCreateFile(timeStamp: String): Uri? {
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

        storageDir?.absolutePath?.let { downloadDirPath ->
            val downloadDir = File(downloadDirPath)
            if (!downloadDir.exists()) {
                downloadDir.mkdirs() // Create the directory if it doesn't exist
            }
            val imageFile = File(downloadDir, "Translately_$timeStamp.pdf")
            imageFile.createNewFile()

            return requireContext().fileToUri(imageFile)
        }
        return null
    }

    /**
     * suspendCoroutine turns the PDFUtils callback into a return value. The caller resumes with
     * the written uri on success, and with null when generation fails or no file could be created.
     */
    suspend fun createPDF(type: Int = RecognitionResultViewModel.ALL): Uri? = suspendCoroutine { continuation ->
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val uri: Uri? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createPDFUri(requireContext(), "Translately_$timeStamp.pdf")
            } else {
                oldWayToCreateFile(timeStamp)
            }
        } catch (e: Exception) {
            oldWayToCreateFile(timeStamp)
        }

        uri?.let {
            // Language names and texts are read at export time. input is the recognized source
            // text and text is the translation, matching how the observer below uses them.
            val sourceLanguage = mainViewModel.translationSource.value?.name
            val targetLanguage = mainViewModel.translationTarget.value?.name
            val sourceText = viewModel?.selectedTranslation?.value?.input
            val targetText = viewModel?.selectedTranslation?.value?.text
            val pdfTexts: ArrayList<PdfText> = arrayListOf()
            val color: Int = Color.argb(255, 0, 153, 204)
            pdfTexts.add(
                PdfText(
                    text = when (type) {
                        RecognitionResultViewModel.SOURCE -> sourceLanguage ?: ""
                        RecognitionResultViewModel.TARGET -> targetLanguage ?: ""
                        else -> "$sourceLanguage - $targetLanguage"
                    },
                    color = color,
                    size = 22f
                )
            )
            // type picks the layout: ALL writes both blocks under a "source - target" heading,
            // SOURCE writes only the source block and TARGET only the target block. Each block is
            // an 18f coloured language name followed by 14f black text, so SOURCE or TARGET gives
            // three entries and ALL gives five.
            if (type in arrayOf(RecognitionResultViewModel.ALL, RecognitionResultViewModel.SOURCE)) {
                pdfTexts.add(
                    PdfText(
                        text = sourceLanguage ?: "",
                        color = color,
                        size = 18f
                    )
                )
                pdfTexts.add(
                    PdfText(
                        text = sourceText ?: "",
                        color = Color.BLACK,
                        size = 14f
                    )
                )
            }
            if (type in arrayOf(RecognitionResultViewModel.ALL, RecognitionResultViewModel.TARGET)) {
                pdfTexts.add(
                    PdfText(
                        text = targetLanguage ?: "",
                        color = color,
                        size = 18f
                    )
                )
                pdfTexts.add(
                    PdfText(
                        text = targetText ?: "",
                        color = Color.BLACK,
                        size = 14f
                    )
                )
            }
            // Writes the entries into the file at the uri through the content resolver. The
            // listener resumes the suspended caller.
            PDFUtils.generatePDF(requireContext().contentResolver, pdfTexts, it, object : PDFUtils.PDFUtilListener {
                override fun pdfGenerationSuccess(uri: Uri) {
                    continuation.resume(uri)
                }

                override fun pdfGenerationFailure(exception: Exception?) {
                    // A null result makes the caller skip openPDF.
                    continuation.resume(null)
                }
            })
        } ?: continuation.resume(null)
    }

    private fun initializeObservers() {
        // Keeps the cached auto-talk flag in step with the shared autoPlay value and switches the
        // sound icon between its active and passive drawables.
        mainViewModel.autoPlay.observe(viewLifecycleOwner) { autoPlay ->
            if (autoPlay != cache.isAutoTalkActive) {
                cache.isAutoTalkActive = autoPlay
            }
            viewModel?.btnSoundIcon?.apply {
                postValue(if (autoPlay) R.drawable.result_speak_icon else R.drawable.result_speak_passive_icon)
            }
        }

        // The SOURCE screen shows and speaks the recognized input; every other screen uses the
        // translation.
        viewModel?.selectedTranslation?.observe(viewLifecycleOwner) { res ->
            if (screenType == RecognitionResultViewModel.SOURCE) {
                translation.postValue(res.input)
            } else {
                translation.postValue(res.text)
            }
        }

        // Auto-talk is not set up while the landing popup is due.
        if (!args.textResponse.showLandingPopup) {
            setupAutoTalk()
        }
    }

    open fun setupAutoTalk() {
        log("autotalk: ${cache.isAutoTalkActive}")
        if (cache.isAutoTalkActive) {
            // Each change of translation registers a one-shot observer on readyToPlay. LiveData
            // calls it at once if a value is already held. It removes itself after the first
            // callback even when that value is false, so that change is then never spoken.
            translation.observe(viewLifecycleOwner) {
                val readyToPlay: LiveData<Boolean> = mainViewModel.readyToPlay
                // Speak once when playback is ready, then stop listening
                readyToPlay.observe(viewLifecycleOwner, object : Observer<Boolean?> {
                    override fun onChanged(value: Boolean?) {
                        if (value == true) {
                            // Speaks the latest translation value rather than the value that
                            // triggered the outer observer.
                            playPronunciation(translation.value ?: "")
                        }
                        readyToPlay.removeObserver(this)
                    }
                })
            }
        }
    }

    /**
     * Stops any speech, then opens the story dialog with the selected translation and both
     * language objects under these keys. Nothing opens when no translation is selected.
     */
    override fun shareStory() {
        mainViewModel.stopSpeaking.postValue(true)
        viewModel?.selectedTranslation?.value?.let { data ->
            val fragment = TextStoryDialogFragment().apply {
                arguments = bundleOf(
                    "translation" to data,
                    "sourceLanguage" to mainViewModel.translationSource.value,
                    "targetLanguage" to mainViewModel.translationTarget.value
                )
            }
            fragment.show(childFragmentManager, "ShareFragment")
        }
    }

    override fun copyToClipBoard(activity: FragmentActivity?, text: String, message: String) {
        return resultActions.copyToClipBoard(activity, text, message)
    }

    /**
     * Backed by resultActions, so the models created in initViewModels are the ones read here.
     */
    override var viewModel: RecognitionResultViewModel?
        get() = resultActions.viewModel
        set(model) {
            resultActions.viewModel = model
        }

    override fun initViewModels(
        fragment: Fragment,
        activity: FragmentActivity
    ) {
        return resultActions.initViewModels(fragment, activity)
    }

    override fun initializeActionObservers(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        translation: LiveData<String>,
        copyMessage: String,
        storySource: StorySource?
    ) {
        return resultActions.initializeActionObservers(lifecycleOwner, activity, translation, copyMessage, storySource)
    }

    /**
     * Like the other overrides here, this forwards unchanged to resultActions.
     */
    override fun playPronunciation(text: String) {
        return resultActions.playPronunciation(text)
    }

    override fun removeTTSListener() {
        return resultActions.removeTTSListener()
    }

    override fun setTTSListener(ttsListener: IMainActivity.TTSListener) {
        return resultActions.setTTSListener(ttsListener)
    }

    override fun shareTranslation(activity: FragmentActivity?, text: String) {
        return resultActions.shareTranslation(activity, text)
    }

    override fun stopPronunciation() {
        return resultActions.stopPronunciation()
    }
}
