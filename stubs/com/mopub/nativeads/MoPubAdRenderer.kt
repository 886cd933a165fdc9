// Stand-in for the MoPub SDK's native ad renderer (see com/mopub/common/MoPub.kt): draws an ad
// with its layout.
package com.mopub.nativeads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class MoPubAdRenderer(private val layoutId: Int) {
    fun createAdView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(layoutId, parent, false)
}
