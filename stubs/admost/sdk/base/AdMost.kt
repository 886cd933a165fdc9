// Stand-in for the AdMost ad mediation SDK (admost.sdk), which is not served from a public Maven
// repository and reaches AdMost's servers. Called members only: init starts the "network" when
// the configuration names an app id, and every step is reported through the listener given.
package admost.sdk.base

import admost.sdk.listener.AdMostInitListener
import android.os.Handler
import android.os.Looper

class AdMost private constructor() {

    /** Whether init completed. */
    var initialized = false
        private set

    /** Starts the SDK; completes on the main thread, fails when the app id is missing. */
    fun init(configuration: AdMostConfiguration, listener: AdMostInitListener) {
        Handler(Looper.getMainLooper()).post {
            if (configuration.appId.isNullOrBlank()) {
                listener.onInitFailed(INIT_FAIL_MISSING_APP_ID)
            } else {
                initialized = true
                listener.onInitCompleted()
            }
        }
    }

    companion object {
        const val INIT_FAIL_MISSING_APP_ID = 1
        /** The network name passed to listeners. */
        const val NETWORK = "ADMOST"
        const val AD_ERROR_NO_FILL = 400

        private val instance = AdMost()

        @JvmStatic
        fun getInstance(): AdMost = instance
    }
}
