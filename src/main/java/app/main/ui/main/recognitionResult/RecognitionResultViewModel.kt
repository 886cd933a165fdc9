/*
 * Holds the result sheet's UI state as LiveData. Button handlers post a TranslationAction for an
 * observer to carry out, and the detail openers pair SOURCE or TARGET with the currently selected
 * translation.
 */
package app.main.ui.main.recognitionResult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.main.R
import app.main.model.TranslationAction
import app.main.model.response.Language
import app.main.model.response.RecognizedResponseData
import app.main.utils.Event

class RecognitionResultViewModel : ViewModel() {
    val translationAction = MutableLiveData(TranslationAction.HOLD)
    val selectedTranslation = MutableLiveData<RecognizedResponseData>()
    val dismiss = MutableLiveData(false)
    val btnSoundIcon = MutableLiveData(R.drawable.result_speak_icon)
    /**
     * Wrapped in Event so an observer can consume each detail request once. The data part is null
     * when no translation has been selected yet.
     */
    val detailAction = MutableLiveData<Event<Pair<Int, RecognizedResponseData?>>>()
    val detail = MutableLiveData<DetailData>()

    companion object {
        const val SOURCE = 0
        const val TARGET = 1
        const val ALL = -1
    }

    fun copyToClipBoard() {
        translationAction.postValue(TranslationAction.COPY)
    }

    fun playPronunciation() {
        translationAction.postValue(TranslationAction.PLAY)
    }

    fun shareTranslation() {
        translationAction.postValue(TranslationAction.SHARE)
    }

    fun shareStory() {
        translationAction.postValue(TranslationAction.STORY)
    }

    fun setSelectedTranslation(data: RecognizedResponseData) {
        selectedTranslation.postValue(data)
    }

    fun dismissSheet() {
        dismiss.postValue(true)
    }

    fun openSourceDetail() {
        // Reads selectedTranslation.value directly, so a selection still pending from postValue is
        // not yet seen here.
        detailAction.postValue(Event(SOURCE to selectedTranslation.value))
    }

    fun openResultDetail() {
        detailAction.postValue(Event(TARGET to selectedTranslation.value))
    }

    data class DetailData(val language: Language?, val text: String)
}
