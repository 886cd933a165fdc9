package app.main.ui.main

import app.main.base.BaseFragment

/**
 * Shows the landing after a delay if it was asked for, settings allow it and no ad is showing.
 */
class LandingCheck(private val showLanding: Boolean, private val homeFragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        if (showLanding && homeFragment.cache.getSettings()?.show_translate_popup_alert_android == true && !BaseFragment.isAdShowed) {
            homeFragment.showLandingWithDelay()
        } else {
            // The landing is not shown now, so record whether it was requested.
            BaseFragment.isLandingReady = showLanding
        }
    }
}
