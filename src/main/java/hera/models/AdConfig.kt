package hera.models

/**
 * An ad request: its kind and the placement (action) it is shown at. The action is the key into
 * the actions of the mediation config.
 */
sealed class AdConfig(val action: String) {
    class InterstitialAd(action: String) : AdConfig(action)
    class BannerAd(action: String) : AdConfig(action)
    class RewardedAd(action: String) : AdConfig(action)
    class NativeAd(action: String) : AdConfig(action)
}
