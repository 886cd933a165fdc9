// Placeholder, not project code: android-resources.sh compiles it only while no source in the
// build declares this class, so that the data-binding classes compile before the class itself
// joins the build. It holds just the members the bindings name and does nothing.
package app.main.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.model.response.Language
import app.main.model.response.Localization

class MainViewModel {
    val localization: LiveData<Localization> = MutableLiveData()
    val translationSource: LiveData<Language> = MutableLiveData()
    val translationTarget: LiveData<Language> = MutableLiveData()
    val playIconVisibility = MutableLiveData<Int>()
    val toggleEnabled = MutableLiveData<Int>()
    fun onClickSourceLanguage() {}
    fun onClickTargetLanguage() {}
    fun switchTranslationLanguages() {}
    fun toggleAutoPlay() {}
    fun onCaptureImageClicked() {}
    fun onFlashClicked() {}
    fun onSelectImageFromGalleryClicked() {}
    fun onCameraChangeClicked() {}
    fun onSettingsClicked() {}
    fun requestCameraPermission() {}
    fun requestStoragePermission() {}
}
