/*
 * Holds the settings screen state: the auto-play flag seeded from the cache, the selected row, and
 * subscription texts mapped from cached localization into a SettingsModel. Row taps report their
 * position through selectedSetting, and toggle updates autoPlayStatus.
 */
package app.main.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.main.base.BaseViewModel
import app.main.utils.cache.Cache

import com.google.gson.Gson

class SettingsViewModel(gson: Gson, cache: Cache) : BaseViewModel(gson) {

    /**
     * Read once at construction. toggle flips only this copy and posts it, and never writes back
     * to the cache.
     */
    private var autoPlay: Boolean = cache.isAutoTalkActive
    private val openLanding = MutableLiveData(false)
    var returnedFromKatana = false
    var subPageClicked = false

    val selectedSetting = MutableLiveData<Int>()
    val autoPlayStatus = MutableLiveData(autoPlay)
    val isPro = cache.isPro()
    /**
     * Null-safe access turns a null localization into a SettingsModel with null texts.
     */
    val model: LiveData<SettingsModel> = cache.getLocalization().map {
        SettingsModel(
            it?.txtSettingsSubscriptionTitle,
            it?.txtSettingsSubscriptionDescription
        )
    }

    fun onSettingsSelected(position: Int) {
        if (position in arrayOf(0)) {
            // Position 0 is reported as -1. For example, tapping row 0 posts -1, while row 3 posts
            // 3.
            selectedSetting.postValue(-1)
        } else {
            selectedSetting.postValue(position)
        }
    }

    fun toggle(index: Int) {
        // Only index 0 flips auto-play, and any other index is ignored.
        if (index == 0) {
            autoPlay = !autoPlay
            autoPlayStatus.postValue(autoPlay)
        }
    }

    fun openLanding() {
        openLanding.postValue(true)
    }
}
