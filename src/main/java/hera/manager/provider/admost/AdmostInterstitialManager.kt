/*
 * Keeps one interstitial wrapper per action string. It creates and loads a wrapper on request,
 * shows it when asked and calls afterAd once the caller's flow should go on. requestInterstitial
 * stores a wrapper whose listener removes the entry on dismiss and keeps adOnScreen up to date.
 * show then does one of three things: it displays a loaded ad, drops a failed one, or sets
 * onLoaded so that show runs again after loading. While any action is on screen, adOnScreen blocks
 * every new request, and its setter starts a 30 s timer that clears it if no hide is reported.
 */
package hera.manager.provider.admost

import admost.sdk.AdMostInterstitial
import admost.sdk.listener.AdMostAdListener

import android.app.Activity
import android.os.Handler
import android.os.Looper

import hera.manager.provider.base.InterstitialAdListener
import hera.manager.provider.base.InterstitialMediationManager
import hera.utils.HeraProvider
import hera.utils.Loggable
import hera.utils.Logger

import java.util.Timer
import java.util.TimerTask

internal class AdmostInterstitialManager(
        private val admostManager: AdmostMediation
) : InterstitialMediationManager<AdMostAdListener, AdMostInterstitial, AdmostInterstitialAd>, Loggable {

    override var globalTimer: Timer? = null
    override val interstitialAds: MutableMap<String, AdmostInterstitialAd> = mutableMapOf()
    override var canShowAd: Boolean = true

    /**
     * Each assignment cancels the previous timer, and a non-null value starts a fresh 30000 ms
     * one, so only the latest assignment can expire.
     */
    private var adOnScreen: String? = null
    set(value) {
        field = value
        onScreenTimer?.cancel()
        if (field != null) {
            onScreenTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        Logger.log(this@AdmostInterstitialManager::class.java.simpleName, "$adOnScreen removed after 30s")
                        // Cleared on the main thread, where the value is read and set, and only
                        // while this timer is still the latest one.
                        Handler(Looper.getMainLooper()).post { if (onScreenTimer === this@apply) adOnScreen = null }
                    }
                }, 30000)
            }
        } else onScreenTimer = null
    }
    /**
     * The posted clear compares against this by identity, so a stale timer that fires late cannot
     * wipe a newer on-screen value.
     */
    private var onScreenTimer: Timer? = null

    override fun requestInterstitial(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        // After a failed or timed-out init this returns without a wrapper, and show then skips
        // straight to afterAd through its own initFailed check.
        if (admostManager.initFailed) return

        // Ekranda reklam varken yeni reklam yuklenmez
        if (adOnScreen == action) {
            Logger.log(this::class.java.simpleName, "Already on screen $action")
            return
        } else if (adOnScreen != null){
            Logger.log(this::class.java.simpleName, "$adOnScreen showing, so $action cannot be loaded")
            return
        }

        // This replaces any earlier wrapper for the same action. The listener captures action, so
        // dismiss removes only this key.
        interstitialAds[action] = AdmostInterstitialAd(action, activity, adId, object : InterstitialAdListener {
            override fun onDismiss() {
                interstitialAds.remove(action)
                admostManager.adDismissListener()
            }

            // Hiding clears adOnScreen only while it still names this action, so one action's hide
            // cannot clear another action's flag.
            override fun adOnScreen(onScreen: Boolean) {
                if (onScreen) adOnScreen = action
                else if (adOnScreen == action) adOnScreen = null
            }
        }).apply {
            // The wrapper's onLoaded is left unchanged when no callback is given; show passes one
            // here so it can retry itself.
            if (onLoaded != null) this.onLoaded = onLoaded
        }
        loadAd(action)
    }

    override fun loadAd(
            action: String
    ) {
        Logger.log(this::class.java.simpleName, "$action loading")
        // Does nothing when no wrapper exists for action.
        interstitialAds[action]?.adUnit?.refreshAd(false)
    }

    override fun show(activity: Activity, adId: String, action: String, tag: String, afterAd: () -> Unit) {
        Logger.log(this::class.java.simpleName, "Trying to show $action")
        if (admostManager.initFailed) {
            Logger.log(this::class.java.simpleName, "Cannot show $action because init failed")
            afterAd.invoke()
            return
        }
        val ad = interstitialAds[action]
        if (ad == null) Logger.log(this::class.java.simpleName, "$action not created yet")
        else Logger.log(this::class.java.simpleName, "$action failed = ${ad.failed} loaded = ${ad.adUnit.isLoaded} loading = ${ad.adUnit.isLoading}")
        val interstitial = ad?.adUnit
        if (ad != null && interstitial?.isLoaded == true) {
            Logger.log(this::class.java.simpleName, "$action loaded, will be shown")
            // Replaces the close callback so the entry is removed before the caller's flow
            // resumes.
            ad.onClosed = {
                Logger.log(this::class.java.simpleName, "$action afterAd")
                interstitialAds.remove(action)

                afterAd.invoke()
            }
            // With canShowAd false, onClosed runs directly, so the entry is still removed and
            // afterAd still fires without showing anything.
            if (canShowAd) interstitial.show(tag)
            else {
                ad.onClosed()
                Logger.log(this::class.java.simpleName, "Cannot show $action because canShowAd flag false")
            }
        } else if (ad?.failed == true) {
            Logger.log(this::class.java.simpleName, "Cannot show $action because load failed")
            // The failed wrapper is dropped so that a later request for this action builds and
            // loads a new one.
            interstitialAds.remove(action)
            afterAd.invoke()
        } else {
            Logger.log(this::class.java.simpleName, "$action not loaded yet, waiting")
            // While loading, only onLoaded is attached, and afterAd waits until show re-enters
            // after the load.
            if (interstitial?.isLoading == true) {
                ad?.onLoaded = {
                    Logger.log(this::class.java.simpleName, "Trying to show $action again")
                    show(activity, adId, action, tag, afterAd)
                }
            } else {
                // For example, with no entry and nothing on screen, a wrapper is created and
                // loaded, its onLoaded re-enters show, and show then finds it loaded and displays
                // it.
                requestInterstitial(activity, adId, action) {
                    Logger.log(this::class.java.simpleName, "Trying to show $action again")
                    show(activity, adId, action, tag, afterAd)
                }
                // A request refused while an ad is on screen leaves the old entry and no retry, so
                // the flow goes on without an ad.
                if (interstitialAds[action] === ad) afterAd.invoke()
            }
        }
    }

    override val provider = HeraProvider.ADMOST
}
