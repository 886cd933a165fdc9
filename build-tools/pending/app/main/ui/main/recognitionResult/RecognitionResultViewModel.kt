// Placeholder, not project code: android-resources.sh compiles it only while no source in the
// build declares this class, so that the data-binding classes compile before the class itself
// joins the build. It holds just the members the bindings name and does nothing.
package app.main.ui.main.recognitionResult

import androidx.lifecycle.MutableLiveData
import app.main.model.response.RecognizedResponseData

class RecognitionResultViewModel {
    val selectedTranslation = MutableLiveData<RecognizedResponseData>()
    val btnSoundIcon = MutableLiveData<Int>()
    val detail = MutableLiveData<DetailData>()
    fun copyToClipBoard() {}
    fun playPronunciation() {}
    fun shareTranslation() {}
    fun shareStory() {}
    fun setSelectedTranslation(data: RecognizedResponseData) {}
    fun dismissSheet() {}
    fun openSourceDetail() {}
    fun openResultDetail() {}
    class DetailData(val text: String)
}
