package hera.manager.provider.dummy

import android.app.Activity
import hera.manager.provider.base.MediationManager

/**
 * The provider for "none" (and any name Hera does not know): no network, no ads. It is ready at
 * once; every show ends at once with AD_CLOSED and afterAd, so the caller's flow goes on.
 */
object DefaultMediation : MediationManager {
    override val interstitial = DefaultInterstitialManager
    override val banner = DefaultBannerManager
    override val rewarded = DefaultRewardedManager
    override val native = DefaultNativeManager

    override fun initMediation(
        activity: Activity,
        providerToken: String,
        isGDPR: Boolean,
        userConsent: Boolean?,
        isUserChild: Boolean?,
        onReadyToLoad: () -> Unit
    ) {
        onReadyToLoad()
    }

    override fun setOnAdDismissListener(listener: () -> Unit) {}
}
