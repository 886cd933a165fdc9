// Stand-in for the MoPub SDK's rewarded ad listener (see MoPubRewardedAds.kt).
package com.mopub.mobileads

import com.mopub.common.MoPubReward

/**
 * Gets MoPubRewardedAds' load, show, reward and close callbacks.
 */
interface MoPubRewardedAdListener {
    fun onRewardedAdLoadSuccess(adUnitId: String)
    fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode)
    fun onRewardedAdStarted(adUnitId: String)
    fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode)
    fun onRewardedAdClicked(adUnitId: String)
    fun onRewardedAdClosed(adUnitId: String)
    fun onRewardedAdCompleted(adUnitIds: MutableSet<String>, reward: MoPubReward)
}
