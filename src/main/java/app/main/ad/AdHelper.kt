/*
 * Holds the current screen name as observable LiveData, starting from "", and publishes only
 * changed names.
 */
package app.main.ad

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.main.utils.log

class AdHelper {

    private val _screenChange = MutableLiveData<String>("")
    val screenChange: LiveData<String> = _screenChange

    fun setScreenChange(screen: String) {
        if(screen != screenChange.value) {
            log("screen changed from: ${_screenChange.value}")
            log("screen changed to: $screen")
            // postValue delivers on the main thread, so calling from background threads is
            // allowed.
            _screenChange.postValue(screen)
        }
    }
}
