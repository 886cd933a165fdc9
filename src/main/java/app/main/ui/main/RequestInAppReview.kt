/*
 * Requests a rate-us prompt for the action using this fragment's activity; requireActivity throws
 * if the fragment is detached.
 */
package app.main.ui.main

import app.main.ui.rateUs.RateUsActivity

import com.teldetro.momus.Momus

suspend fun HomeFragment.requestInAppReview(action: String) {
    val activity = requireActivity()
    Momus.requestRateUs(action, activity, RateUsActivity::class.java)
}
