// Stand-in for the MoPub SDK's interstitial (see com/mopub/common/MoPub.kt). load fills the ad on
// the main thread: an ad unit id fills, a blank one fails. show puts the ready ad on screen and the
// user closes it on the next main-thread turn. Each step goes to the listener.
package com.mopub.mobileads

import android.app.Activity
import android.os.Handler
import android.os.Looper

class MoPubInterstitial(activity: Activity, private val adUnitId: String) {
    private val main = Handler(Looper.getMainLooper())
    private var listener: InterstitialAdListener? = null

    var keywords: String? = null

    var isReady = false
        private set

    fun setInterstitialAdListener(listener: InterstitialAdListener) {
        this.listener = listener
    }

    fun load() {
        main.post {
            if (adUnitId.isBlank()) {
                listener?.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID)
            } else {
                isReady = true
                listener?.onInterstitialLoaded(this)
            }
        }
    }

    fun show(): Boolean {
        if (!isReady) return false
        isReady = false
        listener?.onInterstitialShown(this)
        main.post { listener?.onInterstitialDismissed(this) }
        return true
    }

    interface InterstitialAdListener {
        fun onInterstitialLoaded(interstitial: MoPubInterstitial?)
        fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?)
        fun onInterstitialShown(interstitial: MoPubInterstitial?)
        fun onInterstitialClicked(interstitial: MoPubInterstitial?)
        fun onInterstitialDismissed(interstitial: MoPubInterstitial?)
    }
}
