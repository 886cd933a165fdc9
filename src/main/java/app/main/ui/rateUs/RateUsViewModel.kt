/*
 * Gives the rate-us screen its cached localized text and a dismiss flag that the activity watches
 * to close itself.
 */
package app.main.ui.rateUs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.main.base.BaseViewModel
import app.main.model.response.Localization
import app.main.utils.cache.Cache

import com.google.gson.Gson

class RateUsViewModel(gson: Gson, private val cache: Cache) : BaseViewModel(gson) {

    val localization: LiveData<Localization>
        get() = cache.getLocalization()

    val dismiss: MutableLiveData<Boolean> = MutableLiveData(false)
    val rateUsViewDestroyed : MutableLiveData<Boolean> = MutableLiveData(false)

    fun onDismissClicked() {
        // postValue lets the click be reported from any thread, and observers get true on the main
        // thread.
        dismiss.postValue(true)
    }
}
