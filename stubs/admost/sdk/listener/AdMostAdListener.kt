// Stand-in for the AdMost SDK's full-screen ad listener (see admost/sdk/base/AdMost.kt).
package admost.sdk.listener

interface AdMostAdListener {
    fun onReady(network: String, ecpm: Int)
    fun onFail(errorCode: Int)
    fun onDismiss(message: String)
    fun onComplete(network: String)
    fun onShown(network: String)
    fun onClicked(network: String)
    fun onStatusChanged(statusCode: Int)
}
