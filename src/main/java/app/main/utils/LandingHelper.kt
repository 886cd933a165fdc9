package app.main.utils

import android.content.Context

import com.teldetro.ares.landing.AresLanding

/**
 * Gives the screens the landing (paywall) they show.
 */
class LandingHelper(
    context: Context,
    val aresLanding: AresLanding
)
