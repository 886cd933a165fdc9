/*
 * Loads and shows MoPub interstitials keyed by an action string. At most one load runs at a time,
 * and no load starts while an ad is on screen. requestInterstitial records the action and
 * initializes the SDK with the ad unit id. In the init callback it stores a MopubInterstitialAd
 * whose callbacks clear the request, track on-screen state and drop the ad on dismiss, and loadAd
 * then starts the load on the main thread. show runs on the main thread and shows a ready ad,
 * gives up on a failed one, waits for a running load, or starts a request that calls show again
 * once loaded.
 */
package hera.manager.provider.mopub

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MoPubInterstitial
import hera.manager.provider.base.InterstitialAdListener
import hera.manager.provider.base.InterstitialMediationManager
import hera.utils.HeraProvider
import hera.utils.Loggable
import hera.utils.Logger
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class MopubInterstitialManager(
    private val mediationManager: MopubMediation
) : InterstitialMediationManager<MoPubInterstitial.InterstitialAdListener, MoPubInterstitial, MopubInterstitialAd>, Loggable {
    override val provider: HeraProvider
        get() = HeraProvider.MOPUB
    /**
     * Every assignment cancels the previous timer. A non-null value starts a new 30 000 ms timer
     * that clears the value on the main thread, so a missed off-screen callback cannot block
     * loading forever.
     */
    private var adOnScreen : String? = null
        set(value) {
            field = value
            onScreenTimer?.cancel()
            onScreenTimer = value?.let {
                Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            log("$adOnScreen removed after 30s")
                            // Cleared on the main thread, where the value is read and set, and only
                            // while this timer is still the latest one
                            Handler(Looper.getMainLooper()).post { if (onScreenTimer === this@apply) adOnScreen = null }
                        }
                    }, 30000)
                }
            }
        }
    /**
     * Latest scheduled timer, compared by identity in the timer task so that only the newest timer
     * clears adOnScreen.
     */
    private var onScreenTimer: Timer? = null
    override var globalTimer: Timer? = null
    /**
     * Actions whose request is in flight. The only add follows an emptiness check, so the set
     * never holds more than one action.
     */
    private val interstitialAdRequests = mutableSetOf<String>()
    /**
     * Ads by action, removed on dismiss, on close after show, and when a load has failed, so a
     * later show starts a fresh request.
     */
    override val interstitialAds = mutableMapOf<String, MopubInterstitialAd>()
    /**
     * When false, show skips displaying a ready ad but still runs its close handling, so afterAd
     * is called.
     */
    override var canShowAd = true

    override fun requestInterstitial(
        activity: Activity,
        adId: String,
        action: String,
        onLoaded: (() -> Unit)?
    ) {
        // A refused request only logs and returns, so onLoaded is never called for it.
        if (interstitialAdRequests.contains(action)) {
            log("$action is already started to load")
            return
        }
        if (action == adOnScreen) {
            log("Already on screen $action")
            return
        }
        if (interstitialAdRequests.isNotEmpty()) {
            log("Already trying to load another ad: $interstitialAdRequests")
            return
        }
        if (adOnScreen != null) {
            log("$adOnScreen showing, so $action cannot be loaded")
            return
        }
        // Added synchronously, before SDK initialization completes, so requests made while
        // initialization is running are refused. Only the ad's onRequestDone removes it.
        interstitialAdRequests.add(action)
        val configuration: SdkConfiguration = SdkConfiguration.Builder(adId)
            .build()
        // The ad is built in the init callback. It replaces any earlier entry stored under the
        // same action.
        MoPub.initializeSdk(activity, configuration) {
            log("Mopub initializated for $action")
            interstitialAds[action] = MopubInterstitialAd(
                action,
                activity,
                adId,
                onRequestDone = {
                    interstitialAdRequests.remove(action)
                },
                listener = object : InterstitialAdListener {
                    override fun onDismiss() {
                        interstitialAds.remove(action)
                        mediationManager.adDismissListener()
                    }

                    // Off-screen clears the state only for this action, so a report from one
                    // action cannot clear another action's on-screen state.
                    override fun adOnScreen(onScreen: Boolean) {
                        if (onScreen) {
                            adOnScreen = action
                        } else {
                            if (adOnScreen == action) {
                                adOnScreen = null
                            }
                        }
                    }
                }
            ).apply {
                // Only a non-null onLoaded is assigned, so otherwise the ad keeps its own value.
                onLoaded?.let { this.onLoaded = it }
            }
            loadAd(action)
        }
    }

    /**
     * Does nothing if no ad is stored for the action yet.
     */
    override fun loadAd(action: String) {
        GlobalScope.launch(Dispatchers.Main) {
            log("$action loading")
            interstitialAds[action]?.adUnit?.load()
        }
    }

    override fun show(
        activity: Activity,
        adId: String,
        action: String,
        tag: String,
        afterAd: () -> Unit
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            log("Trying to show $action")
            val ad = interstitialAds[action]
            if (ad == null) {
                log("$action not created yet")
            } else {
                log("$action failed = ${ad.failed} loaded = ${ad.adUnit.isReady} loading = ${interstitialAdRequests.contains(action)}")
            }
            val interstitial = interstitialAds[action]?.adUnit
            // Compared with true so that a missing ad, whose interstitial is null, falls through
            // to the else branch.
            if (interstitial?.isReady == true) {
                log("$action loaded, will be shown")
                // Closing removes the ad before afterAd runs, so the next show for this action
                // requests a new ad.
                ad?.onClosed = {
                    log("$action afterAd")
                    interstitialAds.remove(action)
                    afterAd()
                }
                interstitial.keywords = tag
                if (canShowAd) {
                    interstitial.show()
                } else {
                    // Runs the close handler directly, so the ad is dropped and afterAd runs
                    // without anything being shown.
                    ad?.onClosed?.invoke()
                    log("Cannot show $action because canShowAd flag false")
                }
            } else {
                when {
                    // A failed ad is removed and afterAd runs at once, so the caller continues
                    // without an ad.
                    ad?.failed == true -> {
                        log("Cannot show $action because load failed")
                        interstitialAds.remove(action)
                        afterAd()
                    }
                    // The ad exists and its load is still running. afterAd is deferred to the
                    // retried show, and this assignment overwrites any onLoaded set earlier.
                    ad != null && interstitialAdRequests.contains(action) -> {
                        log("$action not loaded yet, waiting")
                        ad.onLoaded = {
                            log("Trying to show $action again")
                            show(
                                activity,
                                adId,
                                action,
                                tag,
                                afterAd
                            )
                        }
                    }
                    else -> {
                        log("$action not loaded yet, waiting")
                        // A request refused by a guard (this action's start pending, another load,
                        // an ad on screen) registers no retry, so the flow goes on without an ad.
                        val pending = interstitialAdRequests.contains(action)
                        requestInterstitial(
                            activity,
                            adId,
                            action,
                            onLoaded = {
                                log("Trying to show $action again")
                                show(
                                    activity,
                                    adId,
                                    action,
                                    tag,
                                    afterAd
                                )
                            }
                        )
                        // Example: while another action is loading, the request is refused, the
                        // set lacks this action, and afterAd runs now. If the request is accepted,
                        // afterAd waits for the retried show.
                        if (pending || !interstitialAdRequests.contains(action)) afterAd()
                    }
                }
            }

        }
    }
}
