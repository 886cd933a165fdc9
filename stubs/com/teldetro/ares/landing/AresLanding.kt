// Stand-in for the maker's landing (paywall) SDK: the real AresLanding renders server-driven
// paywall pages and sells subscriptions through the app store, neither of which is here. This one
// keeps the paywall's state machine: init announces LandingReady; each showLanding ends in a
// LandingResult that is never BOUGHT (no purchase can happen here): CLOSED, counted in
// "landingCount", when the paywall is enabled (the user closes it unpaid), DO_NOT_OPEN before init
// or when the init response disabled it. A screen that listens for the result therefore goes on.
package com.teldetro.ares.landing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBus
import manager.zotlo.models.ZotloEnvironment
import manager.zotlo.models.ZotloUserProperties

enum class LandingType { STARTUP, SETTINGS, OTHER }

enum class LANDINGSTATUS { BOUGHT, CANCELED, CLOSED, DO_NOT_OPEN }

data class LandingResult(val status: LANDINGSTATUS)

class AresLanding(
    application: Application,
    private val cacheManager: CacheManager,
    kairosApiKey: String?,
    debuggable: Boolean,
    paymentInitEventToken: String
) {
    private var enabled = false

    /** Set while a landing is on screen; the screens clear it when its result arrives. */
    @set:JvmName("putLandingOpen")
    var landingOpen = false

    fun setLandingOpen(open: Boolean) {
        landingOpen = open
    }

    fun configure(activity: Activity, language: String, country: String, deviceId: String) {
    }

    fun initZotlo(activity: Activity, appKey: String, environment: ZotloEnvironment) {
    }

    fun setZotloUserProperties(properties: ZotloUserProperties) {
    }

    fun init(kairosEnabled: Boolean, ploutosEnabled: Boolean) {
        enabled = kairosEnabled
        AresBus.publish(AresModelWrapper("LandingReady"))
    }

    fun showLanding(
        action: String,
        type: LandingType,
        activity: AppCompatActivity,
        requestCode: Int,
        extras: Bundle? = null,
        dismissListener: () -> Unit = {}
    ) {
        if (!enabled) {
            AresBus.publish(AresModelWrapper(LandingResult::class.java.simpleName, LandingResult(LANDINGSTATUS.DO_NOT_OPEN)))
            return
        }
        cacheManager.write("landingCount", cacheManager.read("landingCount", 0) + 1)
        landingOpen = true
        dismissListener()
        AresBus.publish(AresModelWrapper(LandingResult::class.java.simpleName, LandingResult(LANDINGSTATUS.CLOSED)))
    }

    fun closeLanding() {
        landingOpen = false
    }
}
