/*
 * Shows how much of the user's usage limit is left as a progress meter, offers a button to the
 * purchase landing screen, and closes itself once the user is pro. onCreate wires data binding and
 * the toolbar, then observes four sources: the localized title and pro flag from the cache, the
 * view model's loading flag driving the progress dialog, and the limit info filling the meter.
 * onResume restarts the app from the splash screen when the device language no longer matches the
 * cached one. A completed purchase posts true to the view model's isPro, which the view model
 * takes from cache.isPro().
 */
package app.main.ui.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import app.main.R
import app.main.base.BaseActivity
import app.main.databinding.FragmentSubscriptionInfoBinding
import app.main.ui.splash.SplashActivity
import app.main.utils.DeviceUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionInfoActivity : BaseActivity<FragmentSubscriptionInfoBinding>() {

    override lateinit var view: View

    private val viewModel: SubscriptionInfoViewModel by viewModel()
    private val deviceUtils: DeviceUtils by inject()

    override val isPro: LiveData<Boolean>
        get() = viewModel.isPro

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        view = binding.root
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.setNavigationIcon(R.drawable.back_button_white)
        toolbar?.setNavigationOnClickListener { finish() }

        // The title falls back to an empty string while no localization is cached.
        cache.getLocalization().observe(this) {
            supportActionBar?.title = it?.viewSubscriptionInfoTitle ?: ""
        }

        // Becoming pro ends this screen, since the limit no longer matters.
        cache.isPro().observe(this) {
            if (it) finish()
        }

        viewModel.loadingVisibility.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                closeProgressDialog()
            }
        }

        // The divider is revealed only once limit info has arrived.
        viewModel.getLimitInfo().observe(this) { limit ->
            binding.tvLimitDivider.visibility = View.VISIBLE
            // The meter shows the fraction left: leftLimit 30 of limit 120 gives 0.25, drawn as
            // progress 25; if either value is null the meter reads 0.
            val percent = when {
                limit.leftLimit != null && limit.limit != null -> limit.leftLimit.toFloat() / limit.limit.toFloat()
                else -> 0f
            }
            binding.pgMeter.progress = (percent * 100).toInt()
        }

        binding.materialButton.setOnClickListener {
            showLanding("SubscriptionInfo")
        }
    }

    override fun onResume() {
        super.onResume()

        // A language change while the screen was in the background forces a full restart, so the
        // splash screen can reload strings for the new locale.
        if (deviceUtils.local != cache.language) {
            cache.languageChanged = true
            finish()
            val intent = Intent(this, SplashActivity::class.java)
            // Clearing the task drops this activity and anything under it from the back stack, so
            // the splash screen starts fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            cache.languageChanged = false
        }
    }

    override fun onStart() {
        super.onStart()
        // The screen change is reported to the ad helper on every start, not only on first
        // creation.
        adHelper.setScreenChange(this::class.java.name)
    }

    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        viewModel.isPro.postValue(true)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_subscription_info
}
