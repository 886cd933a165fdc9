// Stand-in for Firebase Crashlytics (crash reporting). The served SDK needs an initialized
// FirebaseApp with a project's google-services configuration and Google Play services, which
// Robolectric does not have; this one keeps the reports in memory (and logs them) so callers go on.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    /** The exceptions recorded so far, oldest first. */
    val recorded = mutableListOf<Throwable>()

    /** The custom keys last set. */
    val customKeys = mutableMapOf<String, Any>()

    fun recordException(throwable: Throwable) {
        recorded.add(throwable)
        Log.w(TAG, "recorded", throwable)
    }

    fun setCustomKey(key: String, value: String) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Boolean) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Int) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Long) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Float) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Double) { customKeys[key] = value }

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
