// Stand-in for the MoPub SDK's native ad loader (see com/mopub/common/MoPub.kt). makeRequest loads
// on the main thread: an ad unit id with a registered renderer fills, otherwise the request fails.
package com.mopub.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper

class MoPubNative(
    context: Context,
    private val adUnitId: String,
    private var listener: MoPubNativeNetworkListener?
) {
    private val renderers = mutableListOf<MoPubAdRenderer>()

    fun registerAdRenderer(renderer: MoPubAdRenderer) {
        renderers += renderer
    }

    fun makeRequest() {
        Handler(Looper.getMainLooper()).post {
            val renderer = renderers.firstOrNull()
            if (adUnitId.isBlank() || renderer == null) listener?.onNativeFail(NativeErrorCode.NETWORK_NO_FILL)
            else listener?.onNativeLoad(NativeAd(renderer))
        }
    }

    fun destroy() {
        listener = null
    }

    interface MoPubNativeNetworkListener {
        fun onNativeLoad(nativeAd: NativeAd)
        fun onNativeFail(errorCode: NativeErrorCode?)
    }
}
