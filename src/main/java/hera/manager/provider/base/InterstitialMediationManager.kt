package hera.manager.provider.base

import android.app.Activity
import android.os.Handler
import android.os.Looper
import hera.Hera
import hera.lifecycle.HeraActivityLifecycleCallback
import hera.models.AdInfo
import hera.utils.HeraProvider
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A network's interstitials, one [Ad] per action in [interstitialAds]. [show] ends with afterAd in
 * every case: after the ad closed, or at once when it cannot be shown.
 */
interface InterstitialMediationManager<Listener, AdUnit, Ad : InterstitialAd<AdUnit, Listener>> {
    var globalTimer: Timer?
    val interstitialAds: MutableMap<String, Ad>
    var canShowAd: Boolean
    val provider: HeraProvider

    fun requestInterstitial(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?)

    fun loadAd(action: String)

    fun show(activity: Activity, adId: String, action: String, tag: String, afterAd: () -> Unit)

    /**
     * Shows the [globalActions] in turn on the ad timer: the first when the first-ad time has
     * passed, each next one an interval after the last closed, in the activity on screen.
     */
    fun startGlobalAds(globalActions: Map<String, AdInfo>) {
        val queue = globalActions.entries.toList()
        val showing = AtomicBoolean(false)
        var next = 0
        globalTimer?.cancel()
        globalTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (!Hera.timeCheck.isIntervalPassed() || !showing.compareAndSet(false, true)) return
                    val (action, adInfo) = queue[next++ % queue.size]
                    Handler(Looper.getMainLooper()).post {
                        HeraActivityLifecycleCallback.runWithActivity { activity ->
                            show(activity, adInfo.unitId.orEmpty(), action, adInfo.keywords.orEmpty()) { showing.set(false) }
                        }
                    }
                }
            }, GLOBAL_TICK, GLOBAL_TICK)
        }
    }

    companion object {
        private const val GLOBAL_TICK = 1000L
    }
}
