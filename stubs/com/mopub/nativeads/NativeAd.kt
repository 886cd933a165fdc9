// Stand-in for the MoPub SDK's loaded native ad (see com/mopub/common/MoPub.kt): its view is drawn
// by the renderer; a rendered view reports its impression and clicks to the listener.
package com.mopub.nativeads

import android.content.Context
import android.view.View
import android.view.ViewGroup

class NativeAd(private val renderer: MoPubAdRenderer) {
    private var listener: MoPubNativeEventListener? = null

    fun createAdView(context: Context, parent: ViewGroup?): View = renderer.createAdView(context, parent)

    fun setMoPubNativeEventListener(listener: MoPubNativeEventListener?) {
        this.listener = listener
    }

    fun renderAdView(view: View) {
        view.setOnClickListener { listener?.onClick(it) }
        listener?.onImpression(view)
    }

    interface MoPubNativeEventListener {
        fun onImpression(view: View)
        fun onClick(view: View)
    }
}
