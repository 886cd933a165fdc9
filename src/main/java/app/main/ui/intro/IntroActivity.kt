/*
 * Hosts the intro fragment and decides what follows it: an interstitial ad, the main screen, or
 * the purchase landing first. An interstitial for the "inAppTransition" placement is loaded on
 * creation and shown at once if the cache asks for an ad before the intro. When the intro is
 * tapped, the cached ad setting is checked before the pro flag. Non-pro users go to the main
 * screen only from the landing callback.
 */
package app.main.ui.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.main.R
import app.main.base.BaseActivity
import app.main.databinding.ActivityBaseBinding
import app.main.ui.main.MainActivity
import app.main.utils.log
import com.teldetro.ares.ad.AdType
import com.teldetro.ares.ad.AdsShowing

class IntroActivity : BaseActivity<ActivityBaseBinding>(), IntroFragment.OnIntroSelectListener,
    AdsShowing {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        view = binding.root
        binding.lifecycleOwner = this

        // After a recreation (e.g. rotation) the fragment manager has restored the intro already.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.vFragmentContainer, fragmentToBeCommitted).commit()
        loadAd(AdType.INTERSTITIAL, "inAppTransition")

        if (cache.isAdBeforeIntro()) {
            log("Pulpo isAdBeforeIntro", IntroActivity::class.java.name)
            showAd(AdType.INTERSTITIAL, "inAppTransition")
        }
    }

    override lateinit var view: View

    override val isPro: LiveData<Boolean>
        get() = cache.isPro()

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        cache.isPro().postValue(true)
    }

    /**
     * Builds a new IntroFragment on every read; onCreate reads it only when there is no saved
     * state.
     */
    private val fragmentToBeCommitted: Fragment
        get() {
            return IntroFragment()
        }

    override fun onIntroClicked() {
        when {
            // This branch comes first, so even pro users see the ad here instead of being sent on
            // by this method.
            cache.isAdAfterIntro() -> {
                log("Pulpo isAdAfterIntro", IntroActivity::class.java.name)
                showAd(AdType.INTERSTITIAL, "inAppTransition")
            }
            // A pro flag that is still null counts as not pro and leads to the landing screen.
            cache.isPro().value == true -> openMainActivity()
            else -> showLanding("StartupAfterIntro") {openMainActivity()}
        }
    }

    /**
     * Runs inside runOnUiThread so the cache write, start and finish happen on the main thread
     * whichever thread calls it, such as the landing callback.
     */
    private fun openMainActivity() {
        runOnUiThread {
            // Records in the cache that the intro has been seen before leaving it.
            cache.isIntroShown = true
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onStop() {
        // Any progress dialog is dismissed as soon as the activity stops being visible.
        closeProgressDialog()
        super.onStop()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_base
    }
}
