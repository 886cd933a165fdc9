package hera.manager.provider.base

/**
 * A network's full-screen ad for one [action]: [adUnit] is the network's ad object,
 * [platformListener] the network listener that turns its callbacks into Hera events and calls
 * [onLoaded] (also after a failed load, with [failed] set) and [onClosed].
 */
abstract class InterstitialAd<AdUnit, Listener>(
    val action: String,
    ad: AdUnit,
    val listener: InterstitialAdListener
) {
    val adUnit: AdUnit = ad

    abstract val platformListener: Listener
    abstract val failed: Boolean
    abstract var onLoaded: () -> Unit
    abstract var onFailed: () -> Unit
    abstract var onClosed: () -> Unit
}
