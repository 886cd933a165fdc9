// Stand-in for the MoPub ads SDK (com.mopub), which is no longer served and reaches MoPub's
// servers. Called members only: initializeSdk starts the SDK on the main thread and calls back.
package com.mopub.common

import android.content.Context
import android.os.Handler
import android.os.Looper

object MoPub {
    /** Whether the SDK was started. */
    var isSdkInitialized = false
        private set

    fun initializeSdk(context: Context, configuration: SdkConfiguration, listener: SdkInitializationListener?) {
        Handler(Looper.getMainLooper()).post {
            isSdkInitialized = true
            listener?.onInitializationFinished()
        }
    }
}
