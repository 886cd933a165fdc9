/*
 * Wraps an AdMost interstitial unit as a rewarded ad for one action string. Each SDK callback
 * becomes a log line, a published mediation event and a call on the caller's listener or on one of
 * the callback properties. Both a successful load and a failed one end in onLoaded, and the failed
 * flag tells them apart. Dismissal removes this ad from the AdmostMediation rewarded map before
 * the close hooks run. The init block attaches platformListener to adUnit, so SDK events reach
 * this object once construction finishes.
 */
package hera.manager.provider.admost

import admost.sdk.AdMostInterstitial
import admost.sdk.listener.AdMostAdListener
import android.app.Activity
import hera.Hera
import hera.manager.provider.base.RewardedAd
import hera.manager.provider.base.RewardedAdListener
import hera.models.AdConfig
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger

internal class AdmostRewardedAd(
        action: String,
        activity: Activity,
        adId: String,
        listener: RewardedAdListener
) : RewardedAd<AdMostInterstitial, AdMostAdListener>(action, AdMostInterstitial(activity, adId, null), listener), Loggable {
    /**
     * Set true on each failure and reset to false on each ready, so it holds the latest load
     * outcome; only this class can write it.
     */
    override var failed = false
        private set
    override val platformListener: AdMostAdListener = object : AdMostAdListener {
        override fun onShown(network: String) {
            Logger.log(this@AdmostRewardedAd::class.java.simpleName, "On Shown :$network", null)
            Hera.publish(EventModel(
                    MediationEvent.AD_SHOWED.value,
                    "On Showed : $action",
                    AdConfig.RewardedAd(action)
            ))
            listener.adOnScreen(true)
        }

        override fun onFail(errorCode: Int) {
            Logger.log(this@AdmostRewardedAd::class.java.simpleName, "onFail :$errorCode", null)
            Hera.publish(EventModel(
                    MediationEvent.AD_FAILED.value,
                    "On Fail : $action",
                    AdConfig.RewardedAd(action)
            ))
            failed = true
            // A failure is reported through onLoaded rather than onFailed, so code inside onLoaded
            // must read failed to tell a failed load from a ready one.
            onLoaded()
        }

        override fun onComplete(network: String) {
            Logger.log(this@AdmostRewardedAd::class.java.simpleName, "On Complete :$network", null)
            Hera.publish(EventModel(
                    MediationEvent.AD_COMPLETED.value,
                    "On Complete : $action",
                    AdConfig.RewardedAd(action)
            ))
            // onCompleted runs only here and not on dismissal, so an ad dismissed without an SDK
            // completion never triggers it.
            onCompleted()
        }

        override fun onStatusChanged(status: Int) {
            Logger.log(this@AdmostRewardedAd::class.java.simpleName, "On Status Changed:$status", null)
        }

        override fun onReady(network: String, ecpm: Int) {
            Logger.log(this@AdmostRewardedAd::class.java.simpleName, "OnReady: $network", null)
            Hera.publish(EventModel(
                    MediationEvent.AD_LOADED.value,
                    "On Loaded : $action",
                    AdConfig.RewardedAd(action)
            ))
            failed = false
            onLoaded()
        }

        override fun onDismiss(message: String) {
            Logger.log(this@AdmostRewardedAd::class.java.simpleName, "On Dismiss :$message", null)
            Hera.publish(EventModel(
                    MediationEvent.AD_CLOSED.value,
                    "On Closed : $action",
                    AdConfig.RewardedAd(action)

            ))
            // Drops this ad from the rewardedAds map, keyed by action, before any dismissal
            // listener runs.
            AdmostMediation.rewarded.rewardedAds.remove(action)
            listener.onDismiss()
            onClosed()
            // adOnScreen(false) is sent last, after onDismiss and onClosed, and pairs with the
            // true sent in onShown.
            listener.adOnScreen(false)
        }

        override fun onClicked(network: String) {
            Logger.log(this@AdmostRewardedAd::class.java.simpleName, "clicked", null)
            Hera.publish(EventModel(
                    MediationEvent.AD_CLICKED.value,
                    "On Clicked : $action",
                    AdConfig.RewardedAd(action)
            ))
        }
    }
    /**
     * The default is a no-op lambda, and the getter logs on every read, so a call such as
     * onLoaded() logs "called" first and then runs the stored lambda.
     */
    override var onLoaded: () -> Unit = {}
        get() {
            Logger.log(this::class.java.simpleName, "$action called onLoaded listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onLoaded listener", null)
        }
    override var onClosed: () -> Unit = {}
        get() {
            Logger.log(this::class.java.simpleName, "$action called afterAd listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onFailed listener", null)
        }
    override var onFailed: () -> Unit = {}
        get() {
            Logger.log(this::class.java.simpleName, "$action called onFailed listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onFailed listener", null)
        }
    override var onCompleted: () -> Unit = {}
        get() {
            Logger.log(this::class.java.simpleName, "$action called onCompleted listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onCompleted listener", null)
        }

    /**
     * This runs after the property initializers above it, so platformListener is already built
     * when it is handed to adUnit.
     */
    init {
        adUnit.setListener(platformListener)
    }

}
