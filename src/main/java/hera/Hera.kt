/*
 * Central ad facade that fetches a mediation config for the current user, picks a mediation
 * provider from it and routes every ad load and show through that provider. Call init first, then
 * setUserProperties: fetchConfig runs the request on a background coroutine and hands the result
 * to handleResponse on the main thread. handleResponse replaces the active provider, the timer and
 * the stored config. The load and show calls then look up the action's AdInfo in that config and
 * pass it to the matching manager. Interstitials are also gated by global actions and the interval
 * timer. Outcomes reach callers as EventModel values on one shared subject.
 */
package hera

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import hera.di.RepositoryModule
import hera.lifecycle.HeraActivityLifecycleCallback
import hera.manager.MediationManagerFactory
import hera.manager.provider.base.BannerMediationManager
import hera.manager.provider.base.HeraBinder
import hera.manager.provider.base.InterstitialMediationManager
import hera.manager.provider.base.MediationManager
import hera.manager.provider.base.NativeMediationManager
import hera.manager.provider.base.RewardedMediationManager
import hera.models.AdConfig
import hera.models.AdInfo
import hera.models.AdType
import hera.models.EventModel
import hera.models.HeraConfigResponse
import hera.models.HeraUserProperties
import hera.models.HeraUserPropertiesRequest
import hera.models.MediationEvent
import hera.repository.HeraRepository
import hera.utils.HeraProvider
import hera.utils.Logger
import hera.utils.TimeCheck
import hera.utils.getDpi
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import retrofit2.Response
import java.util.Locale

object Hera {
    /**
     * A PublishSubject only delivers events emitted after a consumer subscribes, so subscribe
     * before setUserProperties or the HERA_READY event is missed.
     */
    private val EVENT_SUBJECT = PublishSubject.create<EventModel>()
    /**
     * Lateinit: assigned only by setUserProperties, and read by updateUserProperties and
     * handleResponse, which throw if it was never set.
     */
    private lateinit var heraUserProperties: HeraUserProperties
    /**
     * Last successful config, null until the first success; a failed fetch leaves the previous
     * value in place, so action lookups keep using it.
     */
    private var heraResponse: HeraConfigResponse? = null

    private lateinit var apiKey: String

    /**
     * Replaced on every config response; while null, every ad call below is a no-op through the
     * safe calls on the manager getters.
     */
    private var activeProvider: MediationManager? = null

    /**
     * Null means not set; both flags are handed unchanged to initMediation on the next config
     * response, so changing them later has no effect until the config is fetched again.
     */
    private var isUserChild: Boolean? = null
    private var userConsent: Boolean? = null

    /**
     * When true, handleResponse never starts global actions, even if the config lists some.
     */
    private var compatibilityMode = false

    /**
     * Assigned only on a successful response; until then any code that reaches isIntervalPassed
     * throws.
     */
    internal lateinit var timeCheck: TimeCheck

    private lateinit var repository: HeraRepository

    /**
     * Must run before setUserProperties; without the repository, fetchConfig reports a failed
     * config and falls back to the NONE provider.
     */
    fun init(apiKey: String, debuggable: Boolean) {
        Hera.apiKey = apiKey
        Logger.debuggable = debuggable
        repository = RepositoryModule.provideHeraRepository(apiKey, debuggable)
    }

    fun setUserProperties(heraUserProperties: HeraUserProperties) {
        Hera.heraUserProperties = heraUserProperties
        // fetchConfig needs an Activity for the screen DPI and for initMediation, so the fetch
        // runs inside the callback that supplies one.
        HeraActivityLifecycleCallback.runWithActivity { activity ->
            fetchConfig(activity, heraUserProperties)
        }
    }

    fun updateUserProperties(language: String? = null, extraData: Map<String, Any>? = null) {
        // Each copy applies only when its argument is non-null; for example, language "de" with
        // null extraData changes only the language and refetches.
        heraUserProperties = language?.let { heraUserProperties.copy(language = it) } ?: heraUserProperties
        heraUserProperties = extraData?.let { heraUserProperties.copy(extraData = it) } ?: heraUserProperties
        HeraActivityLifecycleCallback.runWithActivity {
            fetchConfig(it, heraUserProperties)
        }
    }

    /**
     * Stored only; it is read when the next config response initializes mediation.
     */
    fun setUserConsent(userConsent: Boolean) {
        Hera.userConsent = userConsent
    }

    fun setUserChild(child: Boolean) {
        isUserChild = child
    }

    /**
     * Matching is case-insensitive against 27 country codes: "de" is uppercased to "DE" and
     * returns true.
     */
    private fun isGDPRCountry(country: String): Boolean {
        val europeanUnion = arrayOf(
            "BE",
            "BG",
            "CZ",
            "DK",
            "DE",
            "EE",
            "IE",
            "GR",
            "ES",
            "FR",
            "HR",
            "IT",
            "CY",
            "LV",
            "LT",
            "LU",
            "HU",
            "MT",
            "NL",
            "AT",
            "PL",
            "PT",
            "RO",
            "SI",
            "SK",
            "FI",
            "SE"
        )
        return country.uppercase(Locale.ROOT) in europeanUnion
    }

    /**
     * Launched on GlobalScope, so the fetch is not cancelled when the activity goes away; the
     * activity is still used afterwards for DPI and for handleResponse.
     */
    private fun fetchConfig(activity: Activity, heraUserProperties: HeraUserProperties) = GlobalScope.launch {
        if (::repository.isInitialized.not()) {
            Logger.err("HERA", "Call Hera::init first")
            // Without a repository, report a failed config so the NONE provider is used
            withContext(Dispatchers.Main) {
                // A synthetic 400 with an empty body makes isSuccessful false, so handleResponse
                // takes the fallback branch.
                handleResponse(
                    activity,
                    Response.error(
                        400,
                        object : ResponseBody() {
                            override fun contentLength() = 0L
                            override fun contentType(): MediaType? = null
                            override fun source(): BufferedSource = Buffer()
                        }
                    )
                )
            }
            return@launch
        }

        val response = repository.getMediationInfo(
            HeraUserPropertiesRequest(
                heraUserProperties.deviceId,
                heraUserProperties.country,
                heraUserProperties.language,
                heraUserProperties.advertiseAttributions,
                heraUserProperties.extraData,
                activity.getDpi()
            )
        )

        // The provider switch and initMediation run on the main thread, and any events from them
        // are published there.
        withContext(Dispatchers.Main) {
            handleResponse(activity, response)
        }
    }

    private fun handleResponse(activity: Activity, response: Response<HeraConfigResponse>) {
        val body = response.body()
        // Success requires both a 2xx status and a non-null parsed body; anything else falls back
        // to NONE.
        if (response.isSuccessful && body != null) {
            val newMediationManager = MediationManagerFactory.provideMediationManager(body.provider)
            // Config times are in seconds and TimeCheck takes milliseconds: firstAdTime 30 and
            // adInterval 60 become 30000 and 60000.
            val newTimeCheck = TimeCheck(body.firstAdTime * 1000L, body.adInterval * 1000L)

            // These are assigned before initMediation, so its completion callback reads the new
            // provider through interstitialManager.
            heraResponse = body
            timeCheck = newTimeCheck
            activeProvider = newMediationManager

            newMediationManager.initMediation(activity, body.providerToken, isGDPRCountry(heraUserProperties.country), userConsent, isUserChild) {
                publish(EventModel(MediationEvent.HERA_READY.value, "", null))
                // Global actions start only when compatibility mode is off and the list is
                // non-empty. While they run, interstitial and rewarded ads are refused.
                if (compatibilityMode.not() && !body.globalActions.isNullOrEmpty()) {
                    globalAdsWorking = true
                    interstitialManager?.startGlobalAds(body.globalActions)
                } else globalAdsWorking = false
            }

            // Dismissing an ad restarts the interval, so the next timed interstitial must wait a
            // full adInterval.
            newMediationManager.setOnAdDismissListener { newTimeCheck.reset() }
        } else {
            // HERA_READY is still published on failure, so subscribers waiting for it continue,
            // but with the NONE provider.
            activeProvider = MediationManagerFactory.provideMediationManager(HeraProvider.NONE.providerType)
            publish(EventModel(MediationEvent.HERA_READY.value, "", null))
            Logger.log("ERROR_RESPONSE", response.message())
        }
    }

    private fun findActionAdUnit(action: String): AdInfo? {
        // Returns null when no config has arrived or the action is not a key in its actions;
        // otherwise the entry is copied into an AdInfo.
        return heraResponse?.actions?.filter { it.key == action }?.mapValues { AdInfo(it.value.type, it.value.unitId, it.value.ignoreTimer, it.value.keywords) }?.get(action)
    }

    /**
     * These getters read activeProvider on every access, so they always follow the latest provider
     * switch.
     */
    private val interstitialManager: InterstitialMediationManager<*, *, *>?
        get() = activeProvider?.interstitial

    private val bannerManager: BannerMediationManager<*>?
        get() = activeProvider?.banner

    private val rewardedManager: RewardedMediationManager<*, *, *>?
        get() = activeProvider?.rewarded

    private val nativeManager: NativeMediationManager<*>?
        get() = activeProvider?.native

    /**
     * Set inside the initMediation callback; it stays false until that callback runs.
     */
    private var globalAdsWorking = false

    @Deprecated("Use Hera.loadAd(activity,config)", level = DeprecationLevel.ERROR)
    fun loadAd(activity: Activity, adType: AdType, action: String) {
        val adInfo = findActionAdUnit(action)

        when (adType) {
            AdType.INTERSTITIAL -> loadInterstitialAd(activity, action, adInfo)
            AdType.BANNER -> loadBannerAd(activity, action, adInfo)
            AdType.REWARDED_AD -> loadRewardedAd(activity, action, adInfo)
            AdType.NATIVE_AD -> loadNativeAd(activity, action, adInfo)
        }
    }

    fun loadAd(activity: Activity, config: AdConfig) {
        // adInfo may be null for an unknown action. Interstitial and rewarded loads then request
        // an empty unit id, while banner and native loads publish AD_FAILED.
        val adInfo = findActionAdUnit(config.action)

        when (config) {
            is AdConfig.InterstitialAd -> loadInterstitialAd(activity, config.action, adInfo)
            is AdConfig.BannerAd -> loadBannerAd(activity, config.action, adInfo)
            is AdConfig.RewardedAd -> loadRewardedAd(activity, config.action, adInfo)
            is AdConfig.NativeAd -> loadNativeAd(activity, config.action, adInfo)
        }
    }

    private fun loadInterstitialAd(activity: Activity, action: String, adInfo: AdInfo?) {
        if (globalAdsWorking) {
            publish(EventModel(MediationEvent.AD_FAILED.value, "Global Actions are active, interstitial ads are disabled", AdConfig.InterstitialAd(action)))
            return
        }
        // A cached ad for this action is reused while the interval has not passed; once it has
        // passed, a new request is made even though one is cached.
        if (interstitialManager?.interstitialAds?.containsKey(action) == true && timeCheck.isIntervalPassed().not()) {
            Logger.log("HERA", "Ad loaded before")
        } else {
            interstitialManager?.requestInterstitial(activity, adInfo?.unitId.orEmpty(), action, null)
        }
    }

    private fun loadRewardedAd(activity: Activity, action: String, adInfo: AdInfo?) {
        // Rewarded loads ignore global actions and the timer; only the show path checks global
        // actions.
        rewardedManager?.requestRewarded(activity, adInfo?.unitId.orEmpty(), action, null)
    }

    private fun loadBannerAd(activity: Activity, action: String, adInfo: AdInfo?) {
        // A missing action or a null unit id publishes AD_FAILED instead of initializing the
        // banner.
        if (adInfo?.unitId == null) publish(EventModel(MediationEvent.AD_FAILED.value, null, AdConfig.BannerAd(action)))
        else {
            bannerManager?.initialize(activity, adInfo.unitId, action) {
                publish(EventModel(MediationEvent.AD_LOADED.value, null, AdConfig.BannerAd(action)))
            }
        }
    }

    private fun loadNativeAd(activity: Activity, action: String, adInfo: AdInfo?) {
        if (adInfo?.unitId == null) publish(EventModel(MediationEvent.AD_FAILED.value, null, AdConfig.NativeAd(action)))
        else {
            nativeManager?.initialize(activity, adInfo.unitId, action) {
                publish(EventModel(MediationEvent.AD_LOADED.value, null, AdConfig.NativeAd(action)))
            }
        }
    }

    /**
     * On every refusal path afterAd runs immediately; otherwise it is handed to the manager to
     * call once the ad is done.
     */
    fun showAd(activity: ComponentActivity, config: AdConfig.InterstitialAd, afterAd: () -> Unit = {}) {
        val adInfo = findActionAdUnit(config.action)
        showInterstitialAd(activity, adInfo, config.action, afterAd = afterAd)
    }

    fun showAd(activity: ComponentActivity, config: AdConfig.RewardedAd, afterAd: () -> Unit = {}) {
        val adInfo = findActionAdUnit(config.action)
        showRewardedAd(activity, adInfo, config.action, afterAd = afterAd)
    }

    fun showAd(activity: ComponentActivity, config: AdConfig.NativeAd, view: ViewGroup, binder: HeraBinder) {
        val adInfo = findActionAdUnit(config.action)
        showNativeBannerAd(activity, adInfo, config.action, view = view, binder = binder)
    }

    fun showAd(activity: ComponentActivity, config: AdConfig.BannerAd, view: ViewGroup) {
        val adInfo = findActionAdUnit(config.action)
        showBannerAd(activity, adInfo, config.action, view = view)
    }

    fun showAd(fragment: Fragment, config: AdConfig.InterstitialAd, afterAd: () -> Unit = {}) {
        val adInfo = findActionAdUnit(config.action)
        showInterstitialAd(fragment.requireActivity(), adInfo, config.action, afterAd = afterAd)
    }

    fun showAd(fragment: Fragment, config: AdConfig.RewardedAd, afterAd: () -> Unit = {}) {
        val adInfo = findActionAdUnit(config.action)
        showRewardedAd(fragment.requireActivity(), adInfo, config.action, afterAd = afterAd)
    }

    fun showAd(fragment: Fragment, config: AdConfig.NativeAd, view: ViewGroup, binder: HeraBinder) {
        val adInfo = findActionAdUnit(config.action)
        showNativeBannerAd(fragment, adInfo, config.action, view = view, binder = binder)
    }

    fun showAd(fragment: Fragment, config: AdConfig.BannerAd, view: ViewGroup) {
        val adInfo = findActionAdUnit(config.action)
        showBannerAd(fragment, adInfo, config.action, view = view)
    }

    /**
     * Shared refusal path: logs, publishes the event tagged with the interstitial config, then
     * runs afterAd so caller flow continues.
     */
    private fun showInterstitialAdOnAdClose(
        action: String,
        afterAd: () -> Unit,
        event: MediationEvent,
        message: String
    ) {
        Logger.log("HERA", message)
        publish(EventModel(event.value, message, AdConfig.InterstitialAd(action)))
        afterAd()
    }

    /**
     * Checks run in order: global actions, then an unknown action, then the timer.
     */
    private fun showInterstitialAd(activity: Activity, adInfo: AdInfo?, action: String, tag: String = "", afterAd: () -> Unit = {}) {
        if (globalAdsWorking) {
            showInterstitialAdOnAdClose(
                action,
                afterAd = afterAd,
                MediationEvent.AD_FAILED,
                "Global Actions are active, interstitial ads are disabled"
            )
            return
        }

        when {
            adInfo == null -> {
                showInterstitialAdOnAdClose(
                    action,
                    afterAd = afterAd,
                    MediationEvent.AD_FAILED,
                    "Invalid Action"
                )
            }
            // ignoreTimer is nullable, and only an explicit true bypasses the interval; null or
            // false falls through to the timer check.
            adInfo.ignoreTimer == true || timeCheck.isIntervalPassed() -> {
                interstitialManager?.show(activity, adInfo.unitId.orEmpty(), action, tag, afterAd)
            }
            else -> {
                // Interval not yet passed: the ad is refused but afterAd still runs.
                showInterstitialAdOnAdClose(
                    action,
                    afterAd = afterAd,
                    MediationEvent.AD_FAILED,
                    "Interval limit"
                )
            }
        }
    }

    private fun showRewardedAdOnAdClose(
        action: String,
        afterAd: () -> Unit,
        event: MediationEvent,
        message: String
    ) {
        Logger.log("HERA", message)
        publish(EventModel(event.value, message, AdConfig.RewardedAd(action)))
        afterAd()
    }

    private fun showRewardedAd(activity: Activity, adInfo: AdInfo?, action: String, tag: String = "", afterAd: () -> Unit = {}) {
        if (globalAdsWorking) {
            showRewardedAdOnAdClose(
                action,
                afterAd = afterAd,
                MediationEvent.AD_FAILED,
                "Global Actions are active, interstitial ads are disabled"
            )
            return
        }
        when {
            // Unlike interstitials, rewarded shows have no timer check; any known action is shown.
            adInfo == null -> showRewardedAdOnAdClose(
                action,
                afterAd = afterAd,
                MediationEvent.AD_FAILED,
                "Invalid Action"
            )
            else -> {
                rewardedManager?.show(activity, adInfo.unitId.orEmpty(), action, tag, afterAd)
            }
        }
    }

    /**
     * A null view only logs and returns; no AD_FAILED event is published for it.
     */
    private fun showBannerAd(activity: ComponentActivity, adInfo: AdInfo?, action: String, tag: String = "", view: ViewGroup? = null) {
        when {
            view == null -> {
                Logger.log("HERA", "View cannot be null for banner ads")
                return
            }
            // Smart cast: reaching the else branch guarantees adInfo and its unitId are non-null.
            adInfo?.unitId == null -> {
                Logger.log("HERA", "Invalid action")
                publish(EventModel(MediationEvent.AD_FAILED.value, null, AdConfig.BannerAd(action)))
            }
            else -> {
                bannerManager?.show(activity, adInfo.unitId, action, tag, view)
            }
        }
    }

    private fun showNativeBannerAd(
        activity: ComponentActivity,
        adInfo: AdInfo?,
        action: String,
        tag: String = "",
        view: ViewGroup,
        binder: HeraBinder
    ) {
        // Same checks as the banner path, except that view is non-nullable here.
        when {
            adInfo?.unitId == null -> {
                Logger.log("HERA", "Invalid action")
                publish(EventModel(MediationEvent.AD_FAILED.value, null, AdConfig.NativeAd(action)))
            }
            else -> {
                nativeManager?.show(activity, adInfo.unitId, action, tag, view, binder)
            }
        }
    }

    private fun showNativeBannerAd(
        fragment: Fragment,
        adInfo: AdInfo?,
        action: String,
        tag: String = "",
        view: ViewGroup,
        binder: HeraBinder
    ) {
        when {
            adInfo?.unitId == null -> {
                Logger.log("HERA", "Invalid action")
                publish(EventModel(MediationEvent.AD_FAILED.value, null, AdConfig.NativeAd(action)))
            }
            else -> {
                nativeManager?.show(fragment, adInfo.unitId, action, tag, view, binder)
            }
        }
    }

    private fun showBannerAd(fragment: Fragment, adInfo: AdInfo?, action: String, tag: String = "", view: ViewGroup? = null) {
        // Unlike the activity overload, only a missing adInfo fails here; a null unitId is passed
        // on as an empty string.
        when {
            view == null -> {
                Logger.log("HERA", "View cannot be null for banner ads")
                return
            }
            adInfo == null -> {
                Logger.log("HERA", "Invalid action")
                publish(EventModel(MediationEvent.AD_FAILED.value, null, AdConfig.BannerAd(action)))
            }
            else -> {
                bannerManager?.show(fragment, adInfo.unitId.orEmpty(), action, tag, view)
            }
        }
    }

    /**
     * Sets the flag on the current provider only; it is lost when a new config replaces the
     * provider, and it does nothing while no provider exists.
     */
    fun canShowInterstitialAd(value: Boolean) {
        interstitialManager?.canShowAd = value
    }

    /**
     * Each call returns its own Disposable, which the caller must dispose; errors on the stream
     * are logged before reaching the consumer.
     */
    fun subscribe(consumer: Consumer<EventModel>): Disposable {
        return EVENT_SUBJECT.doOnError { throwable ->
            Logger.err("HERA", throwable.message, throwable)
        }.subscribe(consumer)
    }

    /**
     * Infix, so internal callers can write "Hera publish event"; onNext delivers on the calling
     * thread.
     */
    internal infix fun publish(message: EventModel) {
        EVENT_SUBJECT.onNext(message)
    }
}
