package com.teldetro.ares.ad

/**
 * The kinds of ad the app asks for by type (the deprecated [AdsShowing] calls).
 */
enum class AdType {
    INTERSTITIAL,
    BANNER,
    REWARDED_AD,
    NATIVE_AD;

    fun toAdConfig(action: String): AdConfig = when (this) {
        INTERSTITIAL -> AdConfig.InterstitialAd(action)
        BANNER -> AdConfig.BannerAd(action)
        REWARDED_AD -> AdConfig.RewardedAd(action)
        NATIVE_AD -> AdConfig.NativeAd(action)
    }
}
