/*
 * Requests and loads do nothing and the ad map stays empty, yet show still publishes the close
 * event and calls afterAd, so code that waits for an interstitial to end goes on.
 */
package hera.manager.provider.dummy

import android.app.Activity
import hera.Hera
import hera.manager.provider.base.InterstitialMediationManager
import hera.models.AdConfig
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.HeraProvider
import java.util.Timer

object DefaultInterstitialManager :
    InterstitialMediationManager<Unit, Unit, DummyInterstitialAd> {
    /**
     * Nothing in this object sets the timer, so it stays null unless other code assigns it.
     */
    override var globalTimer: Timer? = null

    /**
     * Nothing in this object adds entries.
     */
    override val interstitialAds: MutableMap<String, DummyInterstitialAd> = mutableMapOf()
    /**
     * Nothing here sets this to true.
     */
    override var canShowAd: Boolean = false
    /**
     * A getter, so NONE is returned on every read.
     */
    override val provider: HeraProvider
        get() = HeraProvider.NONE

    /**
     * onLoaded is never invoked here, so nothing follows a request.
     */
    override fun requestInterstitial(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {}

    override fun loadAd(action: String) {}

    /**
     * Nothing is shown: AD_CLOSED is published and afterAd runs right away.
     */
    override fun show(activity: Activity, adId: String, action: String, tag: String, afterAd: () -> Unit) {
        // The event carries only the action. It is published before afterAd runs.
        Hera.publish(EventModel(MediationEvent.AD_CLOSED.value, "Ad Closed", AdConfig.InterstitialAd(action)))
        // Runs on whatever thread called show, with no check of canShowAd or of a timer.
        afterAd()
    }
}
