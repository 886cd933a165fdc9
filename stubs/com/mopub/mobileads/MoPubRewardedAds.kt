// Stand-in for the MoPub SDK's rewarded ads (see com/mopub/common/MoPub.kt), one listener for all
// ad units as in the SDK. loadRewardedAd fills on the main thread (a blank ad unit id fails);
// showRewardedAd plays the ready ad, which the user watches to the end and closes on the next
// main-thread turn. Each step goes to the listener.
package com.mopub.mobileads

import android.os.Handler
import android.os.Looper
import com.mopub.common.MoPubReward

object MoPubRewardedAds {
    private val main = Handler(Looper.getMainLooper())
    private val ready = mutableSetOf<String>()
    private var listener: MoPubRewardedAdListener? = null

    fun setRewardedAdListener(listener: MoPubRewardedAdListener) {
        this.listener = listener
    }

    fun hasRewardedAd(adUnitId: String) = adUnitId in ready

    fun loadRewardedAd(adUnitId: String) {
        main.post {
            if (adUnitId.isBlank()) {
                listener?.onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.MISSING_AD_UNIT_ID)
            } else {
                ready += adUnitId
                listener?.onRewardedAdLoadSuccess(adUnitId)
            }
        }
    }

    fun showRewardedAd(adUnitId: String) {
        if (!ready.remove(adUnitId)) {
            listener?.onRewardedAdShowError(adUnitId, MoPubErrorCode.AD_NOT_AVAILABLE)
            return
        }
        listener?.onRewardedAdStarted(adUnitId)
        main.post {
            listener?.onRewardedAdCompleted(mutableSetOf(adUnitId), MoPubReward("reward", 1))
            listener?.onRewardedAdClosed(adUnitId)
        }
    }
}
