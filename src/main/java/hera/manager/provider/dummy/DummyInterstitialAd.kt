/*
 * Provides an interstitial ad with no platform object behind it. It passes an empty id, Unit and a
 * listener that ignores screen and dismiss events to the base class, and marks itself failed.
 */
package hera.manager.provider.dummy

import hera.manager.provider.base.InterstitialAd
import hera.manager.provider.base.InterstitialAdListener

class DummyInterstitialAd :
    InterstitialAd<Unit, Unit>(
        "",
        Unit,
        object : InterstitialAdListener {
            override fun adOnScreen(onScreen: Boolean) {
                // nothing
            }

            override fun onDismiss() {
                // nothing
            }
        }
    ) {
    override val platformListener: Unit = Unit

    override val failed: Boolean = true

    // These callbacks start as no-ops, and callers may replace them because they are vars.
    override var onLoaded: () -> Unit = {}

    override var onClosed: () -> Unit = {}

    override var onFailed: () -> Unit = {}
}
