// Stand-in for the Hermes push SDK (com.teldetro.hermes.core), which is wholly absent from the
// first commit and cannot be had. Its backend is unknown, so this one does the least that lets the
// app go on: it keeps the settings and the device's registration (the token HermesReceiver got
// from Firebase with the parameters of the last initialize) in memory and logs them.
package com.teldetro.hermes.core

import android.content.Context
import android.util.Log

object Hermes {

    class Registration(
        val packageName: String,
        val platform: HermesPlatform,
        val language: String,
        val attributions: Map<String, String>?,
        val deviceId: String,
        val token: String?
    )

    private var debuggable = false
    private var environment = HermesEnvironment.PRODUCTION

    /** The last push token received; null until Firebase hands one to HermesReceiver. */
    @Volatile
    var token: String? = null
        internal set(value) {
            field = value
            registration?.let { register(it.packageName, it.platform, it.language, it.attributions, it.deviceId) }
        }

    /** The device as last registered; null before initialize. */
    @Volatile
    var registration: Registration? = null
        private set

    fun setDebuggable(debuggable: Boolean) {
        this.debuggable = debuggable
    }

    fun setEnvironment(environment: HermesEnvironment) {
        this.environment = environment
    }

    fun initialize(
        context: Context,
        platform: HermesPlatform,
        language: String,
        attributions: Map<String, String>? = null,
        deviceId: String
    ) {
        register(context.packageName, platform, language, attributions, deviceId)
    }

    private fun register(packageName: String, platform: HermesPlatform, language: String,
                         attributions: Map<String, String>?, deviceId: String) {
        registration = Registration(packageName, platform, language, attributions, deviceId, token)
        if (debuggable) {
            Log.d(TAG, "registered $packageName/${platform.value} device $deviceId language $language " +
                    "token $token attributions $attributions ($environment)")
        }
    }

    private const val TAG = "Hermes"
}
