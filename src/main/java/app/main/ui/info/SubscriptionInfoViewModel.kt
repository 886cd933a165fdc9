/*
 * Fetches the user's limit info once, when the view model is created, and exposes it along with
 * the cached localization and pro flag. The init coroutine shows loading, asks the repository, and
 * either posts the limit info or hands the failure to onRequestError. Loading is hidden after
 * every branch, but on failure no limit info is ever posted, so observers receive nothing.
 */
package app.main.ui.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.main.base.BaseViewModel
import app.main.model.response.LimitResponse
import app.main.model.response.Localization
import app.main.network.AresResponse
import app.main.network.Repository
import app.main.utils.cache.Cache
import com.google.gson.Gson
import kotlinx.coroutines.launch

class SubscriptionInfoViewModel(private val cache : Cache, gson: Gson, private val repository: Repository): BaseViewModel(gson) {

    private val _limitInfo: MutableLiveData<LimitResponse.LimitInfo> = MutableLiveData()

    /**
     * Taken from the cache when the view model is built, so the activity's purchase handler writes
     * through it.
     */
    val isPro: MutableLiveData<Boolean> = cache.isPro()

    init {
        viewModelScope.launch {
            showLoading()

            when(val response = repository.getLimitInfoRequest()) {
                is AresResponse.Success -> {
                    _limitInfo.postValue(response.result.limit_info)
                }
                is AresResponse.Exception -> onRequestError(response.exception)
                is AresResponse.NetworkError -> onRequestError()
            }

            hideLoading()
        }
    }

    fun getLimitInfo() : LiveData<LimitResponse.LimitInfo> = _limitInfo
    fun getLocalization(): LiveData<Localization> = cache.getLocalization()
}
