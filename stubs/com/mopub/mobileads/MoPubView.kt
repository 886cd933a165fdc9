// Stand-in for the MoPub SDK's banner view (see com/mopub/common/MoPub.kt). loadAd fills the view
// on the main thread with the ad: an ad unit id fills, a blank one fails. Each step goes to the
// listener.
package com.mopub.mobileads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView

class MoPubView(context: Context) : FrameLayout(context) {
    var bannerAdListener: BannerAdListener? = null
    var adUnitId: String? = null
    private var adSize = MoPubAdSize.MATCH_VIEW

    fun setAdSize(size: MoPubAdSize) {
        adSize = size
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            val unit = adUnitId
            if (unit.isNullOrBlank()) {
                bannerAdListener?.onBannerFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID)
                return@post
            }
            removeAllViews()
            addView(TextView(context).apply { text = unit }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            setOnClickListener { bannerAdListener?.onBannerClicked(this) }
            bannerAdListener?.onBannerLoaded(this)
        }
    }

    fun destroy() {
        removeAllViews()
        bannerAdListener = null
    }

    enum class MoPubAdSize {
        MATCH_VIEW
    }

    interface BannerAdListener {
        fun onBannerLoaded(banner: MoPubView)
        fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?)
        fun onBannerClicked(banner: MoPubView?)
        fun onBannerExpanded(banner: MoPubView?)
        fun onBannerCollapsed(banner: MoPubView?)
    }
}
