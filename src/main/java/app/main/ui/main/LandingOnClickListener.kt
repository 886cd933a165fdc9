/*
 * Dialog click listener that ignores which button was pressed and shows the "TRANSLATION" landing
 * when the error response's showLanding is 1 and the fragment has an activity.
 */
package app.main.ui.main

import android.content.DialogInterface

import app.main.model.response.ErrorResponse

class LandingOnClickListener(private val response: ErrorResponse, private val homeFragment: HomeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (response.showLanding == 1 && homeFragment.activity != null) {
            homeFragment.showLanding("TRANSLATION", LandingNoOpAction)
        }
    }
}
