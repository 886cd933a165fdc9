/*
 * Manages AdMost rewarded ads keyed by an action string, with one model per action kept in
 * rewardedAds until it completes, closes or fails. requestRewarded creates the model and its
 * listener, then loadAd refreshes the ad unit. show chooses a path from the unit's state: show the
 * ad, give up after a failed load, or wait and call show again through onLoaded. The adOnScreen
 * slot blocks new requests while an ad is showing. Each setting of the slot restarts a timer that
 * clears it on the main thread after 30 seconds. Both requestRewarded and show stop early when
 * AdMost init failed.
 */
package hera.manager.provider.admost

import admost.sdk.AdMostInterstitial
import admost.sdk.listener.AdMostAdListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import hera.manager.provider.base.RewardedAdListener
import hera.manager.provider.base.RewardedMediationManager
import hera.utils.HeraProvider
import hera.utils.Loggable
import hera.utils.Logger
import java.util.Timer
import java.util.TimerTask

internal class AdmostRewardedManager(
    private val admostManager: AdmostMediation
) : RewardedMediationManager<AdMostAdListener, AdMostInterstitial, AdmostRewardedAd>, Loggable {

    override val provider: HeraProvider
        get() = HeraProvider.ADMOST

    override val rewardedAds: MutableMap<String, AdmostRewardedAd> = mutableMapOf()

    /**
     * When false, show skips a loaded ad and runs its close callback instead, so the caller
     * carries on as if the ad had closed.
     */
    override var canShowAd: Boolean = true

    private var onScreenTimer: Timer? = null

    /**
     * Each assignment cancels the previous timer, so only the latest value can expire. For
     * example, setting "a" at 0s and then "b" at 20s clears "b" at 50s, and "a" never expires on
     * its own.
     */
    private var adOnScreen: String? = null
        set(value) {
            field = value
            onScreenTimer?.cancel()
            if (value != null) {
                onScreenTimer = Timer()
                onScreenTimer?.schedule(object : TimerTask() {
                    // Captures this timer when it is created, so that run can tell whether a later
                    // assignment has replaced it.
                    private val timer = onScreenTimer

                    override fun run() {
                        log("$adOnScreen removed after 30s")
                        // Cleared on the main thread, where the slot is read and set, and only
                        // while this timer is still the latest one.
                        Handler(Looper.getMainLooper()).post { if (onScreenTimer === timer) adOnScreen = null }
                    }
                }, 30 * 1000L)
            } else {
                onScreenTimer = null
            }
        }

    override fun requestRewarded(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        if (admostManager.initFailed) return
        // Only one action may hold the screen at a time. A request for that same action, or for
        // any other, is dropped while the slot is set.
        val onScreen = adOnScreen
        if (onScreen == action) {
            log("Already on screen $action")
            return
        } else if (onScreen != null) {
            log("$onScreen showing, so $action cannot be loaded")
            return
        }
        val rewardedAdModel = AdmostRewardedAd(action, activity, adId, object : RewardedAdListener {
            override fun onComplete() {
                rewardedAds.remove(action)
            }

            override fun onDismiss() {
                admostManager.adDismissListener.invoke()
            }

            override fun adOnScreen(onScreen: Boolean) {
                if (onScreen) {
                    adOnScreen = action
                } else if (adOnScreen == action) {
                    adOnScreen = null
                }
            }
        })
        if (onLoaded != null) rewardedAdModel.onLoaded = onLoaded
        // Replaces any earlier model for the same action.
        rewardedAds[action] = rewardedAdModel
        loadAd(action)
    }

    override fun loadAd(action: String) {
        log("$action loading...")
        rewardedAds[action]?.adUnit?.refreshAd(false)
    }

    override fun show(activity: Activity, adId: String, action: String, tag: String, afterAd: () -> Unit) {
        log("Trying to show $action")
        if (admostManager.initFailed) {
            log("Cannot show $action because init failed")
            afterAd.invoke()
            return
        }
        val rewardedAdModel = rewardedAds[action]
        if (rewardedAdModel == null) {
            log("$action not created yet")
        } else {
            log("$action failed = ${rewardedAdModel.failed} loaded = ${rewardedAdModel.adUnit.isLoaded()} loading = ${rewardedAdModel.adUnit.isLoading()}")
        }
        val adUnit = rewardedAdModel?.adUnit
        if (adUnit?.isLoaded() == true) {
            log("$action loaded, will be shown")
            // The model is removed only after the ad closes, so repeated show calls in between
            // still find the same loaded model.
            rewardedAdModel!!.onClosed = {
                log("$action afterAd")
                rewardedAds.remove(action)
                afterAd.invoke()
            }
            if (canShowAd) adUnit.show(tag)
            else {
                rewardedAdModel.onClosed.invoke()
                log("Cannot show $action because canShowAd flag false")
            }
        } else if (rewardedAdModel?.failed == true) {
            log("Cannot show $action because load failed")
            rewardedAds.remove(action)
            afterAd.invoke()
        } else {
            log("$action not loaded yet, waiting")
            if (adUnit?.isLoading() == true) {
                // While loading, this replaces any earlier onLoaded callback, so only the latest
                // show call resumes when loading ends.
                rewardedAdModel!!.onLoaded = {
                    log("Trying to show $action again")
                    show(activity, adId, action, tag, afterAd)
                }
            } else {
                requestRewarded(activity, adId, action) {
                    log("Trying to show $action again")
                    show(activity, adId, action, tag, afterAd)
                }
                // A request refused while an ad is on screen leaves the old model and no retry, so
                // the flow goes on without an ad.
                if (rewardedAds[action] === rewardedAdModel) afterAd.invoke()
            }
        }
    }

}
