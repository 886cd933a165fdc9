/*
 * Holds the state of a PDF translation dialog. This covers one-shot events for dismissing,
 * converting the selected page and stepping pages, plus a flag for whether the Latin
 * source-language chooser is open. On creation it loads the Latin language list into cache if that
 * list is empty. It then checks the cached source and target languages against the current lists
 * and publishes the Latin list through latinLanguage. Language choices are written straight to
 * cache.
 */
package app.main.ui.main.recognitionResult

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.model.request.LocalizedLanguagesRequest
import app.main.model.response.Language
import app.main.network.AresResponse
import app.main.network.Repository
import app.main.ui.main.LatinLanguageSelectBottomDialogFragment
import app.main.utils.DeviceUtils
import app.main.utils.Event
import app.main.utils.cache.Cache

import com.google.gson.Gson

import kotlinx.coroutines.launch

class PdfDialogViewModel(
    private val cache: Cache,
    private val devideUtils: DeviceUtils,
    private val repository: Repository
) :
    BaseViewModel(Gson()) {

    private val _dismissEvent = MutableLiveData<Event<Boolean>>()
    private val _pageImageEvent = MutableLiveData<Event<Int>>()

    private val _changePage = MutableLiveData<Event<Int>>()

    /**
     * Page index sent by convertPdfToImage; nothing in this class changes it.
     */
    var selectedImageIndex = 0

    private val _isLatinLanguageChooserToggled = MutableLiveData(false)
    var languageChooserType: LatinLanguageSelectBottomDialogFragment? = null
    private val _latinLanguage = MutableLiveData<Array<Language>>(arrayOf())

    init {
        viewModelScope.launch {
            if (cache.latinLanguages.isNullOrEmpty()) {
                // The request carries the device locale and the fixed value 1. A failed response
                // leaves the cached list as it was, so the lookups below may find nothing.
                val request =
                    LocalizedLanguagesRequest(devideUtils.getLocal(), 1)
                when (val response = repository.getLocalizedLanguagesRequest(request)) {
                    is AresResponse.Success -> {
                        cache.latinLanguages = response.result
                    }
                    else -> {}
                }
            }
            // Without a saved source, the first Latin language whose code differs from the current
            // PDF target is chosen, or null if none qualifies.
            if (cache.latinLastTranslationSource == null) {
                cache.latinLastTranslationSource =
                    cache.latinLanguages.firstOrNull { it.language != cache.latinLastTranslationSource?.language && it.language != cache.pdfLastTranslationTarget?.language }
            } else {
                // A saved source is looked up by language code. If the list's name differs from
                // the saved name, the list entry replaces it. The result is null when the code is
                // missing from the list or equals the target's code.
                val latinLastTranslationSourceName =
                    cache.latinLanguages.firstOrNull { it.language == cache.latinLastTranslationSource?.language }?.name
                if (latinLastTranslationSourceName != cache.latinLastTranslationSource?.name) {
                    cache.latinLastTranslationSource =
                        cache.latinLanguages.firstOrNull { it.language == cache.latinLastTranslationSource?.language && it.language != cache.pdfLastTranslationTarget?.language }
                }
            }
            // The target follows the same rules against cache.languages, excluding the source
            // settled just above; a null languages list makes these lookups null.
            if (cache.pdfLastTranslationTarget == null) {
                cache.pdfLastTranslationTarget =
                    cache.languages?.firstOrNull { it.language != cache.pdfLastTranslationTarget?.language && it.language != cache.latinLastTranslationSource?.language }
            } else {
                val pdfLastTranslationTargetName =
                    cache.languages?.firstOrNull { it.language == cache.pdfLastTranslationTarget?.language }?.name
                if (pdfLastTranslationTargetName != cache.pdfLastTranslationTarget?.name) {
                    cache.pdfLastTranslationTarget =
                        cache.languages?.firstOrNull { it.language == cache.pdfLastTranslationTarget?.language && it.language != cache.latinLastTranslationSource?.language }
                }
            }
            _latinLanguage.postValue(cache.latinLanguages)
        }
        // Runs once launch has started the coroutine. If no target is set by then, the first entry
        // of cache.languages is taken, with no check against the source.
        if (cache.pdfLastTranslationTarget == null) {
            cache.pdfLastTranslationTarget =
                cache.languages?.firstOrNull { it.language != cache.pdfLastTranslationTarget?.language }
        }
    }


    val dismissEvent: LiveData<Event<Boolean>>
        get() = _dismissEvent

    val pageImageEvent: LiveData<Event<Int>>
        get() = _pageImageEvent

    val changePage: LiveData<Event<Int>>
        get() = _changePage

    val isLatinLanguageChooserToggled: LiveData<Boolean>
        get() = _isLatinLanguageChooserToggled

    val latinLanguage: LiveData<Array<Language>>
        get() = _latinLanguage

    fun onDismissPdfDialog() {
        _dismissEvent.value = Event(true)
        Log.e("XXX", "${dismissEvent.value}")
    }

    fun convertPdfToImage() {
        // The payload is selectedImageIndex as read when this is called.
        _pageImageEvent.postValue(Event(selectedImageIndex))
    }

    fun previousPage() {
        // The payload is a step (-1 back, 1 forward), not a page index.
        _changePage.postValue(Event(-1))
    }

    fun nextPage() {
        _changePage.postValue(Event(1))
    }

    fun getLatinTranslationSource() = cache.getLatinTranslationSource()

    fun onLanguageSelected(language: Language) {
        cache.latinLastTranslationSource = language
        // Posts only when the flag is not already false. postValue is applied later on the main
        // thread, so a post still pending is not seen by this check.
        if (isLatinLanguageChooserToggled.value != false) {
            _isLatinLanguageChooserToggled.postValue(false)
        }
    }

    fun onClickPdfSourceLanguage() {
        languageChooserType = null
        if (isLatinLanguageChooserToggled.value != true) {
            _isLatinLanguageChooserToggled.postValue(true)
        }
    }

    /**
     * Unlike onLanguageSelected, this always posts false, without checking the current value.
     */
    fun latinLanguageChooserClosed() {
        _isLatinLanguageChooserToggled.postValue(false)
    }

    fun getPdfTranslationTarget() = cache.getPdfTranslationTarget()
}
