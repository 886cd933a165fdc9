/*
 * Hosts the rate-us prompt as a popup-style Momus screen with the popup dialog theme and the
 * rate-us layout. It binds RateUsViewModel to that layout. It closes itself in three cases: when
 * the view model posts dismissal, when the rating flow reports a result, or when Momus reports an
 * error.
 */
package app.main.ui.rateUs

import android.os.Bundle

import app.main.R
import app.main.databinding.ActivityRateusBinding
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache

import com.teldetro.momus.base.MomusActivity
import com.teldetro.momus.data.model.MomusScreenType

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RateUsActivity : MomusActivity<ActivityRateusBinding>() {
    private val rateUsViewModel by viewModel<RateUsViewModel>()
    protected val landingHelper by inject<LandingHelper>()
    protected val cache by inject<Cache>()
    override fun momusType(): MomusScreenType {
        return MomusScreenType.POPUP
    }

    override fun onMomusError(message: String) {
        super.onMomusError(message)
        // Closes the popup once the base error handling has run.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.viewModel = rateUsViewModel

        // dismiss starts as false, so the activity closes only after onDismissClicked posts true.
        rateUsViewModel.dismiss.observe(this) {
            if (it)
                finish()
        }
    }


    override fun onMomusRateResult(isCompleted: Boolean, actions: List<String>?) {
        super.onMomusRateResult(isCompleted, actions)
        // Finishes whether or not the rating was completed.
        finish()

    }

    override fun dialogTheme(): Int {
        return R.style.Momus_MomusDialogPopup
    }

    override fun provideLayoutId(): Int {
        return R.layout.activity_rateus
    }

}
