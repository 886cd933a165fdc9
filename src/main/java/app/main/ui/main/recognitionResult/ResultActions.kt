/*
 * Carries out the result sheet's actions. initViewModels must run first to bind the fragment's
 * RecognitionResultViewModel and the activity's MainViewModel. initializeActionObservers then
 * watches translationAction and runs copy, share, play or story on the current translation text.
 * Pronunciation works by posting to MainViewModel, and TTS listeners are passed to the activity
 * only when it implements IMainActivity.
 */
package app.main.ui.main.recognitionResult

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import app.main.model.TranslationAction
import app.main.ui.main.IMainActivity
import app.main.ui.main.MainViewModel
import app.main.utils.log

import org.koin.androidx.viewmodel.ext.android.getViewModel

open class ResultActions : IResultActions {

    override var viewModel: RecognitionResultViewModel? = null
    private var mainViewModel: MainViewModel? = null
    private var mainActivity: IMainActivity? = null
    lateinit var fragment: Fragment

    companion object {
        const val TAG = "ResultActions"
        const val LANGUAGE_INSTALL_REQUEST = 1231
    }

    /**
     * View models that are already set are kept, so repeated calls do not rebind them, but the
     * fragment is replaced on every call.
     */
    override fun initViewModels(fragment: Fragment, activity: FragmentActivity) {
        if (viewModel == null) {
            viewModel = fragment.getViewModel()
        }
        if (mainViewModel == null) {
            mainViewModel = activity.getViewModel()
        }
        if (activity is IMainActivity) {
            mainActivity = activity
        }
        this.fragment = fragment
    }

    override fun initializeActionObservers(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        translation: LiveData<String>,
        copyMessage: String,
        storySource: StorySource?
    ) {
        viewModel?.translationAction?.observe(lifecycleOwner) {
            // A null translation falls back to empty text rather than skipping the action.
            var text = translation.value ?: ""
            when (it) {
                TranslationAction.COPY -> {
                    copyToClipBoard(activity, text, copyMessage)
                    // Resetting to HOLD stops an observer that subscribes again, such as after the
                    // view is recreated, from replaying the last action. HOLD itself reaches the
                    // else branch and only logs.
                    viewModel?.translationAction?.postValue(TranslationAction.HOLD)
                }
                TranslationAction.SHARE -> {
                    shareTranslation(activity, text)
                    viewModel?.translationAction?.postValue(TranslationAction.HOLD)
                }
                TranslationAction.PLAY -> {
                    playPronunciation(text)
                    viewModel?.translationAction?.postValue(TranslationAction.HOLD)
                }
                TranslationAction.STORY -> {
                    storySource?.shareStory()
                    viewModel?.translationAction?.postValue(TranslationAction.HOLD)
                }
                else -> log(
                    "translation action deselected",
                    ResultActions::class.java.name
                )
            }
        }
    }

    override fun copyToClipBoard(activity: FragmentActivity?, text: String, message: String) {
        // The text serves as both the clip label and its content.
        val clipboard = ClipData.newPlainText(text, text)
        // The clipboard is written only when an activity is given, and the copy is skipped if the
        // system service is unavailable.
        activity?.let {
            ContextCompat.getSystemService(activity, ClipboardManager::class.java)
                ?.setPrimaryClip(clipboard)
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT)
            .show()
    }

    override fun shareTranslation(activity: FragmentActivity?, text: String) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // A chooser with no title makes the system show its app picker each time instead of using
        // a remembered default.
        activity?.startActivity(Intent.createChooser(intent, null))
    }

    override fun playPronunciation(text: String) {
        // This only posts the text to MainViewModel, and whatever observes textToPronounce does
        // the speaking.
        mainViewModel?.textToPronounce?.postValue(text)
    }

    override fun stopPronunciation() {
        mainViewModel?.stopSpeaking?.postValue(true)
    }

    override fun setTTSListener(ttsListener: IMainActivity.TTSListener) {
        mainActivity?.setTTSListener(ttsListener)
    }

    override fun removeTTSListener() {
        mainActivity?.removeTTSListener()
    }

}
