/*
 * Shows object-recognition results in a bottom sheet as a list of translated items. The list is
 * fed by the shared MainViewModel's recognizeObjectResponse, and the selected item drives speech,
 * clipboard copying and story sharing. onAttach sets up the delegated view models before onCreate
 * builds the adapter and onCreateView binds it, since both read viewModel. Observers remove
 * duplicates from each response, decode its HTML and select the first item; each selection then
 * scrolls the list and updates translation and language. Dismissing resets the shared camera state
 * held in MainViewModel.
 */
package app.main.ui.main.recognitionResult.objectResult

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.main.R
import app.main.base.BaseBottomSheetDialogFragment
import app.main.databinding.FragmentRecognitionObjectResultBinding
import app.main.model.response.RecognizedResponseData
import app.main.ui.main.IMainActivity
import app.main.ui.main.MainViewModel
import app.main.ui.main.recognitionResult.IResultActions
import app.main.ui.main.recognitionResult.ResultActions
import app.main.ui.main.recognitionResult.StorySource
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache
import app.main.utils.extension.addObserverAndShow
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.isAppEnabled
import app.main.utils.extension.isAppInstalled
import app.main.utils.extension.openStorePage

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The IResultActions members used here (viewModel, initViewModels, the TTS listener and
 * pronunciation calls) come from a delegated ResultActions instance; StorySource requires
 * shareStory below.
 */
class ObjectResultBottomSheet : BaseBottomSheetDialogFragment(), IResultActions by ResultActions(),
    StorySource {


    private lateinit var binding: FragmentRecognitionObjectResultBinding
    /**
     * Nullable because it is only built when viewModel exists at onCreate time.
     */
    private var adapter: TranslationRecyclerViewAdapter? = null

    private val mainViewModel: MainViewModel by sharedViewModel()
    private val cache: Cache by inject()
    private val deviceUtils: DeviceUtils by inject()

    /**
     * Hold the selected item's target and translated text; translation is handed to the action
     * observers.
     */
    private val language = MutableLiveData<String>()
    private val translation = MutableLiveData<String>()


    override fun onResume() {
        super.onResume()

        // Set to true while the sheet is shown; onDismiss sets it back to false.
        mainViewModel.outside.postValue(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // View models are only set up with camera permission and an AppCompatActivity host;
        // otherwise the sheet closes and viewModel may stay null, so later ?. calls are skipped.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && context is AppCompatActivity) {
            initViewModels(this, context)
        } else {
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Depends on onAttach having run initViewModels first; with no viewModel the adapter stays
        // null.
        adapter = viewModel?.let {
            TranslationRecyclerViewAdapter(
                it,
                this
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecognitionObjectResultBinding.inflate(inflater, container, true)

        // The view lifecycle owner stops layout LiveData updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.mainViewModel = mainViewModel
        binding.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeObservers()
        // The clipboard label is read from the cached localization once, at this moment, and is
        // not observed afterwards.
        initializeActionObservers(
            viewLifecycleOwner,
            activity,
            translation,
            cache.localization.value?.copiedToClipboard.toString(),
            this
        )
        // Swaps the speak icon between active and idle; runOnUiThread keeps the view change on the
        // main thread whichever thread calls back.
        setTTSListener(object : IMainActivity.TTSListener {
            override fun onStartPlaying() {
                activity?.runOnUiThread {
                    binding.ivRecognitionResultSpeak.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.result_speark_active_icon
                        )
                    )
                }
            }

            override fun onStopPlaying() {
                activity?.runOnUiThread {
                    binding.ivRecognitionResultSpeak.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.result_speak_icon
                        )
                    )
                }
            }
        })
        checkTTS()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters so TTS callbacks stop touching binding after the view is gone.
        removeTTSListener()
    }

    private fun initializeObservers() {
        // Observed with the fragment as owner, so this lasts until onDestroy rather than
        // onDestroyView.
        viewModel?.dismiss?.observe(this) {
            if (it == true) {
                dismiss()
            }
        }

        viewModel?.selectedTranslation?.observe(this) {
            val item: RecognizedResponseData? = it

            item?.let {
                // Any running pronunciation is stopped before the new text is posted, and only
                // then may auto-talk start speaking again.
                stopPronunciation()
                translation.postValue(item.text)
                controlIsAutoTalk()
                language.postValue(item.target)
                try {
                    adapter?.data?.let { arr ->
                        if (arr.isEmpty()) {
                            return@let
                        }

                        // indexOf gives -1 for an item not in the array, and coerceIn clamps it.
                        // For example, with size 3 it becomes 0. The empty check above is needed
                        // because coerceIn throws on the empty range 0..-1.
                        val index = arr.indexOf(item).coerceIn(arr.indices)
                        binding.rvRecognitionResult.smoothScrollToPosition(index)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        // Two observers share this LiveData: this one fills the adapter, and the one below closes
        // the sheet on a null or empty response.
        mainViewModel.recognizeObjectResponse.observe(viewLifecycleOwner) {
            it?.let { singleFrameResponse ->
                adapter?.apply {
                    // Duplicates are judged by RecognizedResponseData equality; order of first
                    // appearance is kept.
                    val data = singleFrameResponse.safeDistinct()

                    // Input and translated text are decoded from HTML so entities and tags show as
                    // plain text. For example, "&amp;" becomes "&".
                    val updatedData = data.map { item ->
                        RecognizedResponseData(
                            HtmlCompat.fromHtml(item.input, HtmlCompat.FROM_HTML_MODE_COMPACT)
                                .toString(),
                            item.source,
                            item.target,
                            HtmlCompat.fromHtml(item.text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                                .toString(),
                            item.showLandingPopup,
                            item.showRateUsAlert
                        )
                    }.toTypedArray()
                    // Replaces the adapter's data with the decoded copies.
                    this.data = updatedData
                }
                // Selects the first item, or posts null for an empty list, which the selection
                // observer ignores.
                viewModel?.selectedTranslation?.postValue(
                    adapter?.data?.firstOrNull()
                )
            }
        }
        mainViewModel.recognizeObjectResponse.observe(viewLifecycleOwner) { recognizeResponse ->
            if (recognizeResponse.isNullOrEmpty())
                // An empty or null response, including the null posted by onDismiss, closes the
                // sheet.
                dismiss()
        }
    }

    private fun controlIsAutoTalk() {
        if (cache.isAutoTalkActive)
            viewModel?.playPronunciation()
    }

    private fun checkTTS() {
        var alert: AlertDialog.Builder? = null
        var message: LiveData<String>? = null

        // Install is checked before enable. When context is null, both comparisons are false, so
        // the method returns without any dialog.
        if (context?.isAppInstalled(deviceUtils.ttsPackageName) == false) {
            message = cache.localization.map {
                it?.txtInstallTtsEngine.toString()
            }
        } else if (context?.isAppEnabled(deviceUtils.ttsPackageName) == false) {
            message = cache.localization.map {
                it?.txtEnableTtsEngine.toString()
            }
        } else {
            return
        }
        // The message is taken from the mapped LiveData's value when the builder is made;
        // addObserverAndShow then receives the live message as well.
        context?.dialogBuilder()?.let {
            alert = it.setMessage(
                message?.value.toString()
            )
        }
        // OK opens the store page for the TTS engine package.
        alert?.setPositiveButton(R.string.Alert_Action_OK) { _, _ ->
            context?.let { strongContext ->
                strongContext.openStorePage(deviceUtils.ttsPackageName)
            }
        }?.let { builder ->
            message?.let { liveMessage ->
                builder.addObserverAndShow(
                    viewLifecycleOwner,
                    liveMessage
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the shared state so the camera resumes. The null response clears the old results,
        // and the fill observer skips it.
        mainViewModel.clearImage()
        mainViewModel.resetFrame()
        mainViewModel.outside.postValue(false)
        mainViewModel.mainFragmentNavigator.reloadCamera()
        mainViewModel.recognizeObjectResponse.postValue(null)
    }

    override fun shareStory() {
        // Each required piece is checked in turn; if any is missing, nothing is shown.
        val selectedData = viewModel?.selectedTranslation?.value ?: return
        val image = mainViewModel.shareFile ?: return
        val translationSource = mainViewModel.translationSource.value ?: return
        val translationTarget = mainViewModel.translationTarget.value ?: return
        // showNow adds the dialog synchronously under the tag "object_story".
        ObjectStoryDialogFragment.newInstance(
            selectedData,
            image,
            translationSource,
            translationTarget
        ).showNow(childFragmentManager, "object_story")
    }

}

// Removes duplicates; keeps the original array if the conversion fails.
internal inline fun <reified T> Array<T>.safeDistinct(): Array<T> {
    // Starts with the receiver so the original array is returned if conversion throws.
    var result = this
    try {
        // toMutableSet keeps first-seen order, for example [a, b, a] becomes [a, b]; reified T
        // lets toTypedArray build an Array<T>.
        result = this.toMutableSet().toTypedArray()
    } catch (e: IllegalArgumentException) {
        // Only IllegalArgumentException is caught; the array size is recorded with the exception.
        FirebaseCrashlytics.getInstance().setCustomKey("collection size", size)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return result
}
