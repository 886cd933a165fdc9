// Placeholder, not project code: android-resources.sh compiles it only while no source in the
// build declares this class, so that the data-binding classes compile before the class itself
// joins the build. It holds just the members the bindings name and does nothing.
package app.main.ui.main.recognitionResult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.model.response.Language

class PdfDialogViewModel {
    fun getLatinTranslationSource(): LiveData<Language> = MutableLiveData()
    fun getPdfTranslationTarget(): LiveData<Language> = MutableLiveData()
    fun onDismissPdfDialog() {}
    fun convertPdfToImage() {}
    fun previousPage() {}
    fun nextPage() {}
    fun onClickPdfSourceLanguage() {}
}
