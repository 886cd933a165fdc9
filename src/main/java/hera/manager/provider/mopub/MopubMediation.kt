/*
 * Holds the MoPub mediation singleton. It has four lazily built ad managers and the consent flags
 * captured at initialisation. initMediation only stores the flags and then calls onReadyToLoad
 * straight away, on the caller's thread.
 */
package hera.manager.provider.mopub

import android.app.Activity
import hera.manager.provider.base.MediationManager

internal object MopubMediation : MediationManager {

    /**
     * Each manager is built on first access; the interstitial and rewarded managers receive this
     * object itself.
     */
    override val interstitial: MopubInterstitialManager by lazy { MopubInterstitialManager(this) }
    override val banner: MopubBannerManager by lazy { MopubBannerManager() }
    override val rewarded: MopubRewardedManager by lazy { MopubRewardedManager(this) }
    override val native: MopubNativeManager by lazy { MopubNativeManager() }

    var isGDPR: Boolean = false
        private set
    var userConsent: Boolean ? = null
        private set
    var isUserChild: Boolean ? = null
        private set

    override fun initMediation(
        activity: Activity,
        providerToken: String,
        isGDPR: Boolean,
        userConsent: Boolean?,
        isUserChild: Boolean?,
        onReadyToLoad: () -> Unit
    ) {
        this.isGDPR = isGDPR
        this.userConsent = userConsent
        this.isUserChild = isUserChild
        onReadyToLoad()
    }

    /**
     * Starts as a no-op, so it can be invoked before any listener is set; each set replaces the
     * previous one.
     */
    internal var adDismissListener: (() -> Unit) = {}
    override fun setOnAdDismissListener(listener: () -> Unit) {
        adDismissListener = listener
    }
}
