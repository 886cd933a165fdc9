/*
 * Acts as a rewarded mediation manager with no ad network behind it. Requesting and showing an ad
 * only publish mediation events through Hera, tagged with the caller's action, and showing then
 * hands control straight back to the caller.
 */
package hera.manager.provider.dummy

import android.app.Activity
import hera.Hera
import hera.manager.provider.base.RewardedMediationManager
import hera.models.AdConfig
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.HeraProvider

object DefaultRewardedManager :
    RewardedMediationManager<Unit, Unit, DummyRewardedAd> {
    override val rewardedAds: MutableMap<String, DummyRewardedAd> = mutableMapOf()
    override var canShowAd: Boolean = false
    override val provider: HeraProvider
        get() = HeraProvider.NONE

    override fun requestRewarded(
        activity: Activity,
        adId: String,
        action: String,
        onLoaded: (() -> Unit)?
    ) {
        // Reports a load at once for the given action, without creating an ad object or adding
        // anything to rewardedAds.
        Hera.publish(
            EventModel(
                MediationEvent.AD_LOADED.value,
                "On Loaded",
                AdConfig.RewardedAd(action)
            )
        )
    }

    /**
     * Loading has no work to do here.
     */
    override fun loadAd(action: String) {}

    override fun show(activity: Activity, adId: String, action: String, tag: String, afterAd: () -> Unit) {
        Hera.publish(
            EventModel(
                MediationEvent.AD_CLOSED.value,
                "Ad Closed",
                AdConfig.RewardedAd(action)
            )
        )
        // Runs after the AD_CLOSED event is published, so listeners see the close before the
        // caller continues.
        afterAd()
    }
}
