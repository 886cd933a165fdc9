@file:JvmName("AresLandingKt")

package com.teldetro.ares.landing

import com.google.firebase.analytics.FirebaseAnalytics
import com.teldetro.ares.landing.rate.GiftRateUs
import com.teldetro.ares.landing.rate.GiftRateUsRepository
import com.teldetro.ares.landing.rate.GiftRateUsViewModel
import kairos.core.helper.KairosProgressDialog
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun landingModule(
    kairosApiKey: String? = null,
    debuggable: Boolean,
    paymentInitEventToken: String
) = module {
    // Koin single: one shared instance per Koin application, with get() resolving each dependency
    // by type.
    single { AresLanding(androidApplication(), get(), kairosApiKey, debuggable, paymentInitEventToken) }
    single { VideoCacheProvider(androidApplication(), get()) }

    single { GiftRateUs(androidApplication()) }
    single { GiftRateUsRepository(get(), get()) }

    // Registered so constructors in this module can receive it through get().
    single { FirebaseAnalytics.getInstance(androidApplication()) }
    // viewModel definitions are scoped to the requesting owner instead of being application-wide
    // singletons.
    viewModel { LandingViewModel(get(), get()) }
    viewModel { GiftRateUsViewModel(get(), get(), get(), get()) }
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
