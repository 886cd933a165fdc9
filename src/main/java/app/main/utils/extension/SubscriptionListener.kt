/*
 * Callbacks the Rx helpers fire when a request starts, finishes or fails.
 */
package app.main.utils.extension

interface SubscriptionListener {
    fun onRequestStart()
    fun onRequestFinish()
    fun onRequestError()
    fun onRequestError(errorString: String)
    fun onRequestError(throwable: Throwable)
    fun restartActivity() {}
}
