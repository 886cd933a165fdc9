package app.main.ui.main

import app.main.base.BaseFragment
import app.main.model.response.SettingsResponse

import kotlin.jvm.internal.Ref

/**
 * Reads the shared ref when invoked, so changes made after construction are seen.
 */
class LandingCheck(private val showLanding: Ref.BooleanRef, private val homeFragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        if (showLanding.element && homeFragment.cache.getSettings()?.show_translate_popup_alert_android == true && !BaseFragment.isAdShowed) {
            homeFragment.showLandingWithDelay()
        } else {
            // The landing is not shown now, so record whether it was requested.
            BaseFragment.isLandingReady = showLanding.element
        }
    }
}
