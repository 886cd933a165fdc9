/*
 * Declares the actions a recognition result screen offers on translated text. These are sharing
 * it, copying it to the clipboard, and starting or stopping spoken pronunciation through a
 * text-to-speech listener.
 */
package app.main.ui.main.recognitionResult

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import app.main.ui.main.IMainActivity

interface IResultActions {

    var viewModel: RecognitionResultViewModel?

    fun initViewModels(fragment: Fragment, activity: FragmentActivity)

    fun setTTSListener(ttsListener: IMainActivity.TTSListener)

    fun removeTTSListener()

    /**
     * Binds these actions to the translation LiveData under the given lifecycle owner; the
     * activity and storySource may be null.
     */
    fun initializeActionObservers(
        translationLifeCycleOwner: LifecycleOwner,
        activity: FragmentActivity?,
        translation: LiveData<String>,
        copyToClipboardMessage: String,
        storySource: StorySource?
    )

    fun shareTranslation(activity: FragmentActivity?, translatedText: String)

    fun playPronunciation(translatedText: String)

    fun stopPronunciation()

    fun copyToClipBoard(activity: FragmentActivity?, translatedText: String, copyToClipboardMessage: String)


}
