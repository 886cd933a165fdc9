// Stand-in for the AdMost SDK's banner/native ad listener (see admost/sdk/base/AdMost.kt).
package admost.sdk.listener

import android.view.View

interface AdMostViewListener {
    fun onReady(network: String, ecpm: Int, adView: View)
    fun onFail(errorCode: Int)
    fun onClick(network: String)
}
