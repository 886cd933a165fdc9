package com.teldetro.ares.ad

/**
 * An ad the app asks for: its kind and the placement (action) it is shown at.
 */
sealed class AdConfig(val action: String) {
    class InterstitialAd(action: String) : AdConfig(action)
    class BannerAd(action: String) : AdConfig(action)
    class RewardedAd(action: String) : AdConfig(action)
    class NativeAd(action: String) : AdConfig(action)

    /**
     * The same request in Hera's terms, of the same kind.
     */
    fun toHeraType(): hera.models.AdConfig = when (this) {
        is InterstitialAd -> hera.models.AdConfig.InterstitialAd(action)
        is BannerAd -> hera.models.AdConfig.BannerAd(action)
        is RewardedAd -> hera.models.AdConfig.RewardedAd(action)
        is NativeAd -> hera.models.AdConfig.NativeAd(action)
    }
}
