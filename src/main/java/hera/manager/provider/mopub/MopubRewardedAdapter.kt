/*
 * Wraps the static MoPubRewardedAds calls for a single ad unit, so callers can check readiness,
 * set the listener, load and show by id.
 */
package hera.manager.provider.mopub

import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAds

internal class MopubRewardedAdapter(private val adId: String) {
    fun isReady(): Boolean = MoPubRewardedAds.hasRewardedAd(adId)
    fun setRewardedAdListener(platformListener: MoPubRewardedAdListener) = MoPubRewardedAds.setRewardedAdListener(
        platformListener
    )

    fun load() {
        MoPubRewardedAds.loadRewardedAd(adId)
    }

    fun show() {
        MoPubRewardedAds.showRewardedAd(adId)
    }
}
