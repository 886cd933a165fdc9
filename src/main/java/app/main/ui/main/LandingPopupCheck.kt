/*
 * Shows the landing after a delay when settings enable the translate popup and no ad is showing;
 * otherwise it marks landing ready if any recognized item wants the popup.
 */
package app.main.ui.main

import app.main.base.BaseFragment
import app.main.model.response.RecognizedResponseData

class LandingPopupCheck(private val homeFragment: HomeFragment, private val datas: Array<RecognizedResponseData>) : () -> Unit {
    override fun invoke() {
        if (homeFragment.cache.getSettings()?.show_translate_popup_alert_android == true && !BaseFragment.isAdShowed) {
            homeFragment.showLandingWithDelay()
        } else {
            BaseFragment.isLandingReady = datas.any { it.showLandingPopup }
        }
    }
}
