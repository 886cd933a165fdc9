package hera.manager.provider.base

import android.app.Activity

/**
 * One ad network: its four ad managers and its start-up. [initMediation] calls onReadyToLoad once
 * the network can load ads (or has given up starting).
 */
interface MediationManager {
    val interstitial: InterstitialMediationManager<*, *, *>
    val banner: BannerMediationManager<*>
    val rewarded: RewardedMediationManager<*, *, *>
    val native: NativeMediationManager<*>

    fun initMediation(
        activity: Activity,
        providerToken: String,
        isGDPR: Boolean,
        userConsent: Boolean?,
        isUserChild: Boolean?,
        onReadyToLoad: () -> Unit
    )

    /**
     * [listener] runs each time a full-screen ad of this network is dismissed.
     */
    fun setOnAdDismissListener(listener: () -> Unit)
}
