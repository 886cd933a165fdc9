/*
 * Loads and shows MoPub rewarded ads, one per action string. requestRewarded initializes the SDK,
 * builds a MopubRewardedAd, stores it in rewardedAds and starts its load. show then displays the
 * ad, waits for the load, or gives up and calls afterAd. rewardedAdRequests and adOnScreen are
 * shared guards: a new load starts only when no other load is pending and no ad is on screen. The
 * ad's callbacks clear these guards and remove finished ads from the map.
 */
package hera.manager.provider.mopub

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MoPubRewardedAdListener

import hera.manager.provider.base.RewardedAdListener
import hera.manager.provider.base.RewardedMediationManager
import hera.utils.HeraProvider
import hera.utils.Loggable
import hera.utils.Logger

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class MopubRewardedManager(
    internal val mediationManager: MopubMediation
) : RewardedMediationManager<MoPubRewardedAdListener, MopubRewardedAdapter, MopubRewardedAd>, Loggable {

    /**
     * Actions whose load has started and not yet been released by the ad's callback. The guards in
     * requestRewarded keep this set to at most one entry.
     */
    internal val rewardedAdRequests = mutableSetOf<String>()

    // The ad on screen is forgotten after 30 seconds in case no close event arrives
    private var adOnScreen: String? = null
        set(value) {
            field = value
            // Cancelling first means any reassignment, even to the same action, restarts the
            // 30-second window.
            onScreenTimer?.cancel()
            if (value != null) {
                onScreenTimer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            "$adOnScreen removed after 30s".log()
                            // The setter runs on the main thread, where the value is read and set,
                            // and only while this timer is still the latest one.
                            Handler(Looper.getMainLooper()).post { if (onScreenTimer === this@apply) adOnScreen = null }
                        }
                    }, 30_000)
                }
            } else {
                onScreenTimer = null
            }
        }

    /**
     * Timer tied to the current adOnScreen value. It is null whenever no ad is on screen.
     */
    private var onScreenTimer: Timer? = null

    override val rewardedAds = mutableMapOf<String, MopubRewardedAd>()

    /**
     * When false, show skips the display and runs the close path directly.
     */
    override var canShowAd = true

    override fun requestRewarded(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        // At most one load runs at a time across all actions, and none starts while any ad is on
        // screen. Rejected calls return without invoking onLoaded; show then runs afterAd itself.
        when {
            rewardedAdRequests.contains(action) -> {
                "$action is already started to load".log()
                return
            }

            action == adOnScreen -> {
                "Already on screen $action".log()
                return
            }

            rewardedAdRequests.isNotEmpty() -> {
                "Already trying to load another ad: $rewardedAdRequests".log()
                return
            }

            adOnScreen != null -> {
                "$adOnScreen showing, so $action cannot be loaded".log()
                return
            }
        }

        rewardedAdRequests += action
        // A new SdkConfiguration is built from adId on every accepted request.
        val configuration = SdkConfiguration.Builder(adId).build()

        MoPub.initializeSdk(activity, configuration) {

            "Mopub initializated for $action".log()

            MopubRewardedAd(action, adId, {
                // Freeing the slot lets the next requestRewarded get past the non-empty check.
                rewardedAdRequests -= action
            }, object : RewardedAdListener {
                override fun onDismiss() {
                    rewardedAds.remove(action)
                    mediationManager.adDismissListener()
                }

                override fun onComplete() {
                    rewardedAds.remove(action)
                }

                override fun adOnScreen(onScreen: Boolean) {
                    when {
                        onScreen -> adOnScreen = action
                        // The flag is cleared only when it belongs to this action, so a late event
                        // from another ad cannot clear the current one.
                        adOnScreen == action -> adOnScreen = null
                    }
                }
            }).apply {
                onLoaded?.let { this.onLoaded = it }
                // loadAd looks up rewardedAds[action] later, on the main thread. The entry stored
                // on the next line must be in place by then, or the load is skipped.
                loadAd(action)
                rewardedAds[action] = this
            }
        }
    }

    override fun loadAd(action: String) {
        GlobalScope.launch(Dispatchers.Main) {
            "$action loading".log()
            rewardedAds[action]?.adUnit?.load()
        }
    }

    override fun show(activity: Activity, adId: String, action: String, tag: String, afterAd: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            "Trying to show $action".log()
            rewardedAds[action]?.let { ad ->
                "$action failed = ${ad.failed} loaded = ${ad.adUnit.isReady()} loading = ${rewardedAdRequests.contains(action)}".log()
            } ?: "$action not created yet".log()

            val adUnit = rewardedAds[action]?.adUnit
            val ad = rewardedAds[action]
            if (adUnit?.isReady() == true) {
                "$action loaded, will be shown".log()
                // Set before showing, so closing the ad removes it from the map and continues the
                // caller's flow.
                ad?.onClosed = {
                    "$action afterAd".log()
                    rewardedAds.remove(action)
                    afterAd()
                }
                when {
                    canShowAd -> adUnit.show()
                    else -> {
                        // With canShowAd false, this removes the ad and calls afterAd without
                        // displaying anything.
                        ad?.onClosed?.invoke()
                        "Cannot show $action because canShowAd flag false".log()
                    }
                }
            } else if (ad?.failed == true) {
                "Cannot show $action because load failed".log()
                // Removing a failed ad means the next show for this action goes through
                // requestRewarded again.
                rewardedAds.remove(action)
                afterAd()
            } else {
                "$action not loaded yet, waiting".log()
                if (ad != null && rewardedAdRequests.contains(action)) {
                    // This replaces any earlier onLoaded, so only the most recent show call
                    // retries.
                    ad.onLoaded = {
                        "Trying to show $action again".log()
                        show(activity, adId, action, tag, afterAd)
                    }
                } else {
                    // A request refused by a guard (this action's start pending, another load, an
                    // ad on screen) registers no retry, so the flow goes on without an ad.
                    val pending = rewardedAdRequests.contains(action)
                    requestRewarded(activity, adId, action) {
                        "Trying to show $action again".log()
                        show(activity, adId, action, tag, afterAd)
                    }
                    // For example, if action is already pending, requestRewarded returns early and
                    // afterAd runs here. If action was not pending but is still absent afterwards,
                    // a guard refused the request. An accepted request adds action synchronously,
                    // so afterAd then waits for the retry instead.
                    if (pending || !rewardedAdRequests.contains(action)) afterAd()
                }
            }
        }
    }

    override val provider = HeraProvider.MOPUB
}
