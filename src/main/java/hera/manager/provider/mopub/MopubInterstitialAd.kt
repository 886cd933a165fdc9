/*
 * Wraps a MoPub interstitial so that its load, show, fail, dismiss and click callbacks become app
 * events and calls to the caller's hooks. Construction builds the MoPubInterstitial from the
 * activity and ad id, and the init block registers platformListener on the ad unit. Each callback
 * logs, then publishes an EventModel tagged with the action through Hera. It then updates the
 * failed flag, or notifies the InterstitialAdListener and the onLoaded or onClosed hooks.
 */
package hera.manager.provider.mopub

import android.app.Activity

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

import hera.Hera
import hera.manager.provider.base.InterstitialAd
import hera.manager.provider.base.InterstitialAdListener
import hera.models.AdConfig
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger

/**
 * Extend [InterstitialAd] implementation for Mopub (MoPubInterstitial) Ad Provider
 * @see [InterstitialAd], [MoPubInterstitial]
 */
class MopubInterstitialAd(
    action: String,
    activity: Activity,
    adId: String,
    onRequestDone: () -> Unit = {},
    listener: InterstitialAdListener) :
    InterstitialAd<MoPubInterstitial, MoPubInterstitial.InterstitialAdListener>(
        action = action,
        ad = MoPubInterstitial(activity, adId),
        listener = listener
    ), Loggable {

    // Only the platform callbacks change this flag: a load sets it to false and a failure sets it
    // to true.
    override var failed = false
        private set

    // Listener accessors log every read and write
    override var onLoaded: () -> Unit = {}
        get() {
            log("${this.action} called onLoaded listener")
            return field
        }
        set(value) {
            field = value
            log("${this.action} set onLoaded listener")
        }

    override var onFailed: () -> Unit = {}
        get() {
            log("${this.action} called onFailed listener")
            return field
        }
        set(value) {
            field = value
            log("${this.action} set onFailed listener")
        }

    override var onClosed: () -> Unit = {}
        get() {
            log("${this.action} called afterAd listener")
            return field
        }
        set(value) {
            field = value
            log("${this.action} set onFailed listener")
        }

    override val platformListener = object : MoPubInterstitial.InterstitialAdListener {
        override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
            log("On Loaded :")
            Hera publish EventModel(MediationEvent.AD_LOADED.value,
                "On Loaded", AdConfig.InterstitialAd(action))
            // This runs on both load and failure, before the flag and the hook are updated.
            onRequestDone()
            failed = false
            onLoaded()
        }

        override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
            log("On Shown :")
            Hera publish EventModel(MediationEvent.AD_SHOWED.value,
                "On Shown", AdConfig.InterstitialAd(action))
            // This is paired with adOnScreen(false) on dismissal, so the listener can track
            // whether the ad is visible.
            listener.adOnScreen(true)
        }

        override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
            log("On Failed :${errorCode?.name}")
            Hera publish EventModel(MediationEvent.AD_FAILED.value,
                errorCode?.name.toString(), AdConfig.InterstitialAd(action))
            onRequestDone()
            failed = true
            // Both outcomes invoke onLoaded, and failed is set first, so the hook can read failed
            // to tell failure from success.
            onLoaded()
        }

        override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
            log("On Dismissed :")
            Hera publish EventModel(MediationEvent.AD_CLOSED.value,
                "Ad Closed", AdConfig.InterstitialAd(action))
            listener.onDismiss()
            onClosed()
            listener.adOnScreen(false)
        }

        override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
            log("On Clicked :")
            Hera publish EventModel(MediationEvent.AD_CLICKED.value,
                "Ad Clicked", AdConfig.InterstitialAd(action))
        }
    }

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so
        // platformListener is already built when it is registered here.
        adUnit.setInterstitialAdListener(platformListener)
    }
}
