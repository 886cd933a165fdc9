/*
 * Wraps an AdMost interstitial for one action string and turns the SDK's callbacks into app-level
 * events. The platformListener object is attached to the ad unit in init, and each of its
 * callbacks publishes an EventModel through Hera. Load outcomes reach callers through a single
 * onLoaded callback, with failed set beforehand to say whether loading succeeded. On dismissal it
 * drops this action's entry from the mediation's interstitial map and notifies the listener and
 * onClosed.
 */
package hera.manager.provider.admost

import admost.sdk.AdMostInterstitial
import admost.sdk.listener.AdMostAdListener
import android.app.Activity
import hera.Hera
import hera.manager.provider.base.InterstitialAd
import hera.manager.provider.base.InterstitialAdListener
import hera.models.AdConfig
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger

/**
 * The AdMostInterstitial is built here from activity and adId and passed to the base class, which
 * exposes it as adUnit.
 */
class AdmostInterstitialAd(
    action: String,
    activity: Activity,
    adId: String,
    listener: InterstitialAdListener
) :
    InterstitialAd<AdMostInterstitial, AdMostAdListener>(
        action, AdMostInterstitial(activity, adId, null),
        listener
    ), Loggable {

    /**
     * Only the SDK callbacks change this: onFail sets it to true and onReady to false. Callers
     * should read it inside onLoaded.
     */
    override var failed: Boolean = false
        private set

    /**
     * Invoking the callback reads the property first, so the getter logs each invocation as well
     * as each plain read.
     */
    override var onLoaded: () -> Unit = {}
        get() {
            log("$action called onLoaded listener")
            return field
        }
        set(value) {
            log("$action set onLoaded listener")
            field = value
        }


    override var onFailed: () -> Unit = {}
        get() {
            log("$action called onFailed listener")
            return field
        }
        set(value) {
            log("$action set onFailed listener")
            field = value
        }

    override var onClosed: () -> Unit = {}
        get() {
            log("$action called afterAd listener")
            return field
        }
        set(value) {
            log("$action set onFailed listener")
            field = value
        }

    override val platformListener: AdMostAdListener = object : AdMostAdListener {
            override fun onShown(network: String) {
                log("On Shown :$network")
                Hera.publish(
                    EventModel(
                        MediationEvent.AD_SHOWED.value,
                        "On Showed : $action",
                        AdConfig.InterstitialAd(action)
                    )
                )
                listener.adOnScreen(true)
            }

            // A failed load reports through onLoaded rather than onFailed, so the onFailed
            // callback is never invoked here.
            override fun onFail(errorCode: Int) {
                log("onFail :$errorCode")
                Hera.publish(
                    EventModel(
                        MediationEvent.AD_FAILED.value,
                        "On Fail : $action",
                        AdConfig.InterstitialAd(action)
                    )
                )
                // onLoaded also fires on failure; failed tells the outcome
                failed = true
                onLoaded.invoke()

            }

            override fun onComplete(network: String) {
                log("On Complete :$network")
            }

            override fun onStatusChanged(status: Int) {
                log("On Status Changed:$status")
            }

            override fun onReady(network: String, ecpm: Int) {
                log("OnReady: $network")
                Hera.publish(
                    EventModel(
                        MediationEvent.AD_LOADED.value,
                        "On Loaded : $action",
                        AdConfig.InterstitialAd(action)
                    )
                )
                // Clearing the flag lets a later successful load override an earlier failure on
                // the same instance.
                failed = false
                onLoaded.invoke()

            }

            override fun onDismiss(message: String) {
                log("On Dismiss :$message")
                Hera.publish(
                    EventModel(
                        MediationEvent.AD_CLOSED.value,
                        "On Closed : $action",
                        AdConfig.InterstitialAd(action)
                    )
                )
                // Removes the entry stored under this action, so the dismissed ad is no longer
                // held in that map.
                AdmostMediation.interstitial.interstitialAds.remove(action)
                // The listener hears the dismissal before onClosed runs, and adOnScreen(false)
                // comes last.
                listener.onDismiss()
                onClosed.invoke()
                listener.adOnScreen(false)

            }

            override fun onClicked(network: String) {
                log("clicked")
                Hera.publish(
                    EventModel(
                        MediationEvent.AD_CLICKED.value,
                        "On Clicked : $action",
                        AdConfig.InterstitialAd(action)
                    )
                )
            }
        }

    init {
        // This must follow the platformListener declaration, because Kotlin runs initializers in
        // source order, and the field would still be null if this block came first.
        adUnit.listener = platformListener
    }
}
