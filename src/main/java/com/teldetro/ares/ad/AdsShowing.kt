package com.teldetro.ares.ad

import android.view.ViewGroup

/**
 * Interface to simplify the ad layer
 */
interface AdsShowing {

    /**
     * Request ads for the given type and action
     */
    @Deprecated("Use loadAd(config)")
    fun loadAd(type: AdType, action: String) {
        // Converts the type and action into an AdConfig and hands off to the config-based loadAd
        // extension, so both paths share one load route.
        loadAd(type.toAdConfig(action))
    }

    /**
     * Show banner, interstitial or rewarded ads, with given callbacks
     */
    @Deprecated( "Use showAd(config,view,afterAd)")
    fun showAd(
            type: AdType,
            action: String,
            tag: String = "",
            view: ViewGroup? = null,
            afterAd: () -> Unit = {}
    ) {
        // Banner needs a container, so a null view throws here; native configs also need a binder,
        // so they are rejected.
        when (val config = type.toAdConfig(action)) {
            is AdConfig.RewardedAd -> showAd(config, afterAd)
            is AdConfig.InterstitialAd -> showAd(config, afterAd)
            is AdConfig.BannerAd -> showAd(config, view!!)
            else -> throw Exception("Use new showAd method to show native ads")
        }
    }
}
