@file:JvmName("AresLandingKt")

package com.teldetro.ares.landing

import kairos.core.helper.KairosProgressDialog
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

fun landingModule(
    kairosApiKey: String? = null,
    debuggable: Boolean,
    paymentInitEventToken: String
) = module {
    // Koin single: one shared instance per Koin application, with get() resolving each dependency
    // by type.
    // The landing's video cache, its rate-for-a-gift flow and their view models are left out: no
    // app code asks for them.
    single { AresLanding(androidApplication(), get(), kairosApiKey, debuggable, paymentInitEventToken) }
}

const val SETTINGS = "SETTINGS"
const val STARTUP = "STARTUP"

// Maps known landing types to their action key; otherwise keeps the receiver.
internal fun String.toActionKeys(landingType: LandingType): String =
    when (landingType) {
        LandingType.STARTUP -> STARTUP
        LandingType.SETTINGS -> SETTINGS
        else -> this
    }

/**
 * Top-level state, so one value is shared process-wide by every caller.
 */
var progressBar: KairosProgressDialog? = null
var isProgressShowing: Boolean = false
