package hera.manager.provider.base

/**
 * [InterstitialAd] that grants a reward: [onCompleted] runs when the user earned it.
 */
abstract class RewardedAd<AdUnit, Listener>(
    action: String,
    ad: AdUnit,
    listener: RewardedAdListener
) : InterstitialAd<AdUnit, Listener>(action, ad, listener) {
    abstract var onCompleted: () -> Unit
}
