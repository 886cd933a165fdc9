package hera.manager.provider.base

import android.app.Activity
import hera.utils.HeraProvider

/**
 * A network's rewarded ads, one [Ad] per action in [rewardedAds]. [show] ends with afterAd in every
 * case.
 */
interface RewardedMediationManager<Listener, AdUnit, Ad : RewardedAd<AdUnit, Listener>> {
    val rewardedAds: MutableMap<String, Ad>
    var canShowAd: Boolean
    val provider: HeraProvider

    fun requestRewarded(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?)

    fun loadAd(action: String)

    fun show(activity: Activity, adId: String, action: String, tag: String, afterAd: () -> Unit)
}
