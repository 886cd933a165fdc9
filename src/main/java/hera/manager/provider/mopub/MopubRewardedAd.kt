/*
 * Wraps a MopubRewardedAdapter built from the ad id and registers one MoPub listener on it during
 * construction. Every MoPub callback logs and publishes a Hera EventModel tagged with a rewarded
 * AdConfig for the action, then drives the local callbacks. Load success and both failure paths
 * set failed, call onRequestDone and fire onLoaded. Completion fires onCompleted. The start of
 * showing and the close set listener.adOnScreen to true and then false.
 */
package hera.manager.provider.mopub

import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAdListener
import hera.Hera
import hera.manager.provider.base.RewardedAd
import hera.manager.provider.base.RewardedAdListener
import hera.models.AdConfig
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger

/**
 * Rewarded ad backed by a MoPub ad unit; forwards the MoPub callbacks as Hera events.
 */
internal class MopubRewardedAd(
    action: String,
    adId: String,
    onRequestDone: (() -> Unit) = {},
    listener: RewardedAdListener
) :
    RewardedAd<MopubRewardedAdapter, MoPubRewardedAdListener>(
        action,
        MopubRewardedAdapter(adId),
        listener = listener
    ), Loggable {

    // Outcome of the latest attempt. It is false after a load success and true after a load or
    // show failure, so callers should read it inside onLoaded.
    override var failed: Boolean = false
        private set

    // The getter logs on every read, so each call of onLoaded() from the platform listener also
    // writes a log line; the other three callbacks behave the same way.
    override var onLoaded: (() -> Unit) = {}
        get() {
            Logger.log(this::class.java.simpleName, "$action called onLoaded listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onLoaded listener", null)
        }

    override var onFailed: (() -> Unit) = {}
        get() {
            Logger.log(this::class.java.simpleName, "$action called onFailed listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onFailed listener", null)
        }

    override var onClosed: (() -> Unit) = {}
        get() {
            Logger.log(this::class.java.simpleName, "$action called afterAd listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onFailed listener", null)
        }

    override var onCompleted: (() -> Unit) = {}
        get() {
            Logger.log(this::class.java.simpleName, "$action called onCompleted listener", null)
            return field
        }
        set(value) {
            field = value
            Logger.log(this::class.java.simpleName, "$action set onCompleted listener", null)
        }

    override val platformListener: MoPubRewardedAdListener = object : MoPubRewardedAdListener {
        override fun onRewardedAdLoadSuccess(adUnitId: String) {
            Logger.log(this@MopubRewardedAd::class.java.simpleName, "On Loaded :", null)
            Hera.publish(EventModel(
                MediationEvent.AD_LOADED.value,
                "On Loaded",
                AdConfig.RewardedAd(action))
            )

            // onRequestDone runs before failed is updated and before onLoaded, on success and on
            // both failure paths alike.
            onRequestDone()
            failed = false
            onLoaded()
        }

        override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
            Logger.log(this@MopubRewardedAd::class.java.simpleName, "On Failed :${errorCode.name}", null)
            Hera.publish(EventModel(
                MediationEvent.AD_FAILED.value,
                errorCode.name,
                AdConfig.RewardedAd(action))
            )

            onRequestDone()
            // A failure still fires onLoaded rather than onFailed, so that callback must check
            // failed to tell the two outcomes apart.
            failed = true
            onLoaded()
        }


        /**
         * @param reward The reward that should be granted to the user.
         */
        override fun onRewardedAdCompleted(adUnitIds: MutableSet<String>, reward: MoPubReward) {
            // Only the first unit id in the set is logged.
            Logger.log(this@MopubRewardedAd::class.java.simpleName, "On Complete :${adUnitIds.iterator().next()}", null)
            Hera.publish(EventModel(
                MediationEvent.AD_COMPLETED.value,
                "On Complete : $action",
                AdConfig.RewardedAd(action))
            )

            onCompleted()
        }

        override fun onRewardedAdClicked(adUnitId: String) {
            Logger.log(this@MopubRewardedAd::class.java.simpleName, "On Clicked :", null)
            Hera.publish(EventModel(
                MediationEvent.AD_CLICKED.value,
                "Ad Clicked",
                AdConfig.RewardedAd(action))
            )
        }

        override fun onRewardedAdClosed(adUnitId: String) {
            Logger.log(this@MopubRewardedAd::class.java.simpleName, "On Dismissed :", null)
            Hera.publish(EventModel(
                MediationEvent.AD_CLOSED.value,
                "Ad Closed",
                AdConfig.RewardedAd(action))
            )
            // Close order is the RewardedAdListener's onDismiss, then the local onClosed, then
            // adOnScreen(false), which pairs with the true set in onRewardedAdStarted.
            listener.onDismiss()
            onClosed()
            listener.adOnScreen(false)
        }

        override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {
            Logger.log(this@MopubRewardedAd::class.java.simpleName, "On Failed :${errorCode.name}", null)
            Hera.publish(EventModel(
                MediationEvent.AD_FAILED.value,
                errorCode.name,
                AdConfig.RewardedAd(action))
            )

            // A show error takes the same path as a load failure, so onRequestDone and onLoaded
            // fire again with failed set to true.
            onRequestDone()
            failed = true
            onLoaded()
        }

        override fun onRewardedAdStarted(adUnitId: String) {
            Logger.log(this@MopubRewardedAd::class.java.simpleName, "On Shown :", null)
            Hera.publish(EventModel(
                MediationEvent.AD_SHOWED.value,
                "On Shown",
                AdConfig.RewardedAd(action))
            )
            listener.adOnScreen(true)
        }
    }

    // Property initialisers and init blocks run in source order, so platformListener is already
    // built when it is registered here.
    init {
        adUnit.setRewardedAdListener(platformListener)
    }
}
