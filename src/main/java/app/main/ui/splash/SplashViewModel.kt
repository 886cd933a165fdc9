/*
 * Splash view model that posts resumeApp only after two independent steps both finish: the
 * listener receiving a "LandingReady" event, and resumeSplash completing its localization,
 * language and settings requests. Each side sets its own flag and then checks the other's, so
 * whichever finishes second posts the signal. An "InitResponse" event copies the token, meta and
 * data from cache.initResponse into the cache and LiveData, then initializes aresLanding. An HTTP
 * 503 error turns on maintenanceMode instead of the default error handling.
 */
package app.main.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.main.base.BaseViewModel
import app.main.model.response.Data
import app.main.model.response.Localization
import app.main.model.response.Meta
import app.main.network.AresResponse
import app.main.network.Repository
import app.main.utils.LanguageHelper
import app.main.utils.cache.Cache
import app.main.utils.log

import com.google.gson.Gson
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.aresbus.BaseAresListener

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.launch

import retrofit2.HttpException

class SplashViewModel(
    gson: Gson,
    private val aresLanding: AresLanding,
    private val cache: Cache,
    private val repository: Repository,
    private val languageHelper: LanguageHelper)
    : BaseViewModel(gson), BaseAresListener {

    var disposable: Disposable? = null

    private val _maintenanceMode = MutableLiveData(false)
    private val _resumeApp = MutableLiveData(false)
    private val _initAppResponseMeta = MutableLiveData<Meta>()
    private val _initResponseData = MutableLiveData<Data>()

    /**
     * Gate flags shared by listener and resumeSplash; neither path posts resumeApp until both are
     * true.
     */
    var landingReady = false
    var appLaunchFinished = false

    /**
     * Read once at construction, so later changes in the cache are not reflected here.
     */
    val isPro = cache.isPro()
    val maintenanceMode: LiveData<Boolean> get() = _maintenanceMode
    val resumeApp: LiveData<Boolean> get() = _resumeApp
    val initAppResponseMeta: LiveData<Meta> get() = _initAppResponseMeta
    val initResponseData: LiveData<Data> get() = _initResponseData

    init {
        disposableListener("SPLASH_VIEW_MODEL")
    }

    override fun listener(event: Any) {

        // This takes the no-argument onRequestError, so the 503 check below is not applied to it.
        if (event is AresApiCallException) {
            onRequestError()
        }

        if (event is AresModelWrapper) {
            when (event.name) {
                "InitResponse" -> {
                    // The event's model is not read; values come from cache.initResponse, so that
                    // must already be filled when this event arrives.
                    cache.setToken(cache.initResponse?.meta?.api_token)
                    _initAppResponseMeta.postValue(cache.initResponse?.meta)
                    _initResponseData.postValue(cache.initResponse?.data)
                    // Each flag is true only when the meta field is exactly true; a missing meta
                    // or a null field gives false.
                    aresLanding.init(
                        (cache.initResponse?.meta?.kairos_enabled == true),
                        (cache.initResponse?.meta?.ploutos_enabled == true)
                    )
                }

                "Ares" + Localization::class.java.simpleName -> {
                    (event.model as? Localization)?.let { localization ->
                        cache.setLocalization(localization)
                    }
                }

                "LandingReady" -> {
                    landingReady = true
                    if (appLaunchFinished) {
                        _resumeApp.postValue(true)
                    }
                }

            }
        }

    }

    /**
     * Order matters: the locale check runs before language.cache is overwritten, and
     * appLaunchFinished is set only after every request has returned.
     */
    fun resumeSplash() =
        viewModelScope.launch {
            // Localization is re-downloaded only when the cached language differs from the device
            // locale. A failure is only logged.
            if (languageHelper.cache.language != languageHelper.deviceUtils.local) {
                languageHelper.log("language is changed")
                when (val response =
                    languageHelper.repository.localization(languageHelper.deviceUtils.local)) {
                    is AresResponse.Success -> {
                        languageHelper.log("new localization downloaded")
                        languageHelper.cache.setLocalization(response.result, true)
                    }
                    is AresResponse.Exception -> {
                        languageHelper.log(response.exception.message.toString())
                    }
                    else -> {}
                }
            }
            // The first call fetches the regular list and the second, passing true, fetches the
            // Latin list. A failure of either is reported, but the remaining steps still run.
            when (val response = languageHelper.getLocalizedLanguages()) {
                is AresResponse.Success -> {
                    languageHelper.saveLanguages(response.result)
                }
                is AresResponse.Exception -> {
                    onRequestError(response.exception)
                }
                is AresResponse.NetworkError -> {
                    onRequestError()
                }
            }
            when (val response = languageHelper.getLocalizedLanguages(true)) {
                is AresResponse.Success -> {
                    languageHelper.saveLatinLanguages(response.result)
                }
                is AresResponse.Exception -> {
                    onRequestError(response.exception)
                }
                is AresResponse.NetworkError -> {
                    onRequestError()
                }
            }
            // Stored even if the downloads above failed, so the locale check at the top will not
            // trigger again for this locale.
            languageHelper.cache.language = languageHelper.deviceUtils.local

            /* Store settings only when the request succeeds */
            when (val response = repository.getSettingsRequest()) {
                is AresResponse.Success -> cache.setSettings(response.result)
                else -> {}
            }

            // Settings are requested before this flag is set, so a failed settings request still
            // lets the splash finish.
            appLaunchFinished = true
            if (landingReady) {
                _resumeApp.postValue(true)
            }
        }

    override fun onRequestError(throwable: Throwable) {
        when (throwable) {
            is HttpException -> {
                // Only a 503 is consumed here; the return skips the base handling. Other HTTP
                // codes and any non-HTTP throwable fall through to super.
                when (throwable.code()) {
                    // Maintenance mode
                    503 -> {
                        _maintenanceMode.postValue(true)
                        return
                    }
                }
            }
        }
        super.onRequestError(throwable)
    }

    override fun onCleared() {
        super.onCleared()
    }

}
