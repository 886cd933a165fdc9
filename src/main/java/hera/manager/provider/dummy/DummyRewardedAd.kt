/*
 * Provides a rewarded ad with no platform object behind it. It passes an empty id, Unit and a
 * listener that ignores screen, completion and dismiss events to the base class, and marks itself
 * failed.
 */
package hera.manager.provider.dummy

import hera.manager.provider.base.RewardedAd
import hera.manager.provider.base.RewardedAdListener

class DummyRewardedAd :
    RewardedAd<Unit, Unit>(
        "",
        Unit,
        object : RewardedAdListener {
            override fun adOnScreen(onScreen: Boolean) {
                // nothing
            }

            override fun onComplete() {
                // do nothing
            }
            override fun onDismiss() {
                // do nothing
            }
        }
    ) {
    override val platformListener: Unit = Unit

    override val failed: Boolean = true

    // Starts as a no-op and can be reassigned, while the listener given to the base class also
    // ignores completion.
    override var onCompleted: () -> Unit = {}

    override var onLoaded: () -> Unit = {}

    override var onClosed: () -> Unit = {}

    override var onFailed: () -> Unit = {}
}
