/*
 * The settings screen builds a list of setting rows from localized text in the shared cache, and
 * turns a row selection into opening a document, the support desk, subscription info or the
 * store's subscription page. Active subscriptions are fetched in a coroutine with retries, and
 * only after that fetch are the selection and auto-play observers attached and the list built, so
 * the manage-subscription row can depend on them. The cache's pro flag shows or hides the upgrade
 * banner and the subscription-info row. Each resume re-checks the device locale, refetches
 * purchases and rebuilds the list.
 */
package app.main.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.main.R
import app.main.base.BaseDebugActivity
import app.main.databinding.ActivitySettingsBinding
import app.main.model.SettingItems
import app.main.model.response.Localization
import app.main.ui.info.SubscriptionInfoActivity
import app.main.ui.splash.SplashActivity
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.ad.AdConfig
import com.teldetro.ares.ad.AdsShowing
import com.teldetro.ares.ad.loadAd
import com.teldetro.ares.ad.showAd
import com.teldetro.debug.DebugActivity
import kotlinx.coroutines.launch
import manager.purchasekit.Purchase
import manager.purchasekit.PurchaseKit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseDebugActivity<ActivitySettingsBinding>(), AdsShowing {

    override lateinit var view: View

    private val viewModel by viewModel<SettingsViewModel>()

    private val desk360Helper: Desk360Helper by inject()
    private val deviceUtils: DeviceUtils by inject()
    /**
     * Empty until the first fetch in onCreate or onResume completes; createSettingList and
     * getSubscriptionManagementIntent read whatever value is current at that moment.
     */
    private var purchases: List<Purchase> = emptyList()

    private val adapter by lazy {
        SettingsRecyclerViewAdapter(
            viewModel,
            cache
        )
    }

    /**
     * After any positive index is handled, the value is set to -2, which matches no case and is
     * not positive, so the re-dispatch does nothing and cannot loop. Index 0, the auto-play row,
     * has no case here and is not reset.
     */
    private val selectingSettingObserver = Observer { index: Int ->
        with(cache.localization.value) {
            when (index) {
                USER_AGREEMENT -> openPdf(this?.termsOfServiceUrl)
                PRIVACY_POLICY -> openPdf(this?.privacyPolicyUrl)
                CONTACT_US -> {
                    openAppDesk()
                }
                SUBSCRIPTION_INFO ->
                    startActivity(Intent(this@SettingsActivity, SubscriptionInfoActivity::class.java))
                SUBSCRIPTION_MANAGEMENT_INDEX -> {
                    val intent = getSubscriptionManagementIntent(purchases)
                    intent?.also { startActivity(it) }
                }
            }
        }
        if (index > 0) {
            viewModel.selectedSetting.value = -2
        }
    }

    /**
     * These must match the indices given to rows in createSettingList; index 0 is the auto-play
     * row.
     */
    companion object {
        private const val USER_AGREEMENT = 1
        private const val PRIVACY_POLICY=  2
        private const val CONTACT_US =  3
        private const val SUBSCRIPTION_INFO = 4
        private const val SUBSCRIPTION_MANAGEMENT_INDEX = 5
    }

    override fun isPro(): LiveData<Boolean> = viewModel.isPro

    override fun onDeviceShake(shakeCount: Int) {
        startActivity(
            DebugActivity.DebugActivityBuilder("YOUR_DEBUG_TOKEN").build(this)
        )
    }

    override fun getLayoutResId() = R.layout.activity_settings
    override fun isDebugApp(): Boolean {
        return false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = binding.root
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Loaded up front so the interstitial is ready when screenChange emits below.
        loadAd(AdConfig.InterstitialAd("inAppTransition"))

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        cache.localization.observe(this) { localization ->
            title = localization?.viewSettingsTitle ?: ""
        }
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.run {
            setNavigationIcon(R.drawable.back_button_white)
            setNavigationOnClickListener {
                finish() }
        }

        // The list is built only after purchases are known, so the first list already reflects
        // active subscriptions.
        lifecycleScope.launch {
            purchases = getActiveSubscriptions()
            updateListForManageSubscription()
        }

        cache.isPro().observe(this) { isPro -> updateListForSubscriptionInfo(isPro) }

        binding.rvSettings.adapter = adapter
        binding.tvVersionInfo.text = "v1.5.8"
        binding.settingsBannerOnClick.setOnClickListener {
            showLanding("Settings")
        }

        // onStart sets screenChange to this class name; each value observed here shows the
        // interstitial loaded above.
        adHelper.screenChange.observe(this) {
            log(" Pulpo SettingsActivity $it")
            showAd(AdConfig.InterstitialAd("inAppTransition"))
        }
    }

    /**
     * Pro hides the banner and drops the index-4 row. Non-pro shows the banner and replaces an
     * existing index-4 row in place with a freshly titled one, or appends it. For example, non-pro
     * data with indices [0,1,2,3,5] becomes [0,1,2,3,5,4].
     */
    private fun updateListForSubscriptionInfo(isPro: Boolean) {
        if (isPro) {
            binding.settingsBanner.visibility = View.GONE
            adapter.data = adapter.data.filter { it.index != SUBSCRIPTION_INFO }
        } else {
            binding.settingsBanner.visibility = View.VISIBLE
            val newItem = SettingItems.Setting(
                cache.localization.value?.viewSubscriptionInfoTitle.toString(), SUBSCRIPTION_INFO
            )

            if (adapter.data.any { it.index == SUBSCRIPTION_INFO }) {
                adapter.data = adapter.data.map { item ->
                    if (item.index == SUBSCRIPTION_INFO) newItem else item
                }
            } else {
                adapter.data = adapter.data + newItem
            }
        }
    }
    /**
     * Called after the first fetch and again after a purchase; it attaches the view-model
     * observers and then starts rebuilding the list from localization.
     */
    private fun updateListForManageSubscription() {
        lifecycleScope.launch {
            initViewModelObservables()
            loadSettingsList()
        }
    }
    override fun onStart() {
        super.onStart()
        adHelper.setScreenChange(javaClass.name)
    }
    /**
     * Marks the user pro right away rather than waiting for the cache, then reattaches the
     * observers and rebuilds the list.
     */
    override fun onPurchaseCompleted() {
        super.onPurchaseCompleted()
        viewModel.isPro.postValue(true)
        updateListForManageSubscription()
    }
    /**
     * Every localization emission rebuilds the whole list, so row titles follow the current
     * language.
     */
    private fun loadSettingsList() {
        cache.localization.observe(this) { localization ->
            createSettingList(localization)
        }
    }

    /**
     * Four fixed rows (indices 0 to 3) come first. Index 5 is added when a subscription was found
     * or the cache says pro. The final call then adds or removes index 4, so a non-pro list reads
     * 0,1,2,3,(5),4.
     */
    private fun createSettingList(localization: Localization?) {
        val items = mutableListOf(
            SettingItems.Setting(localization?.textAutoPlayingVoice.toString(), 0),
            SettingItems.Setting(localization?.textUserAgreements.toString(), USER_AGREEMENT),
            SettingItems.Setting(localization?.textPrivacyPolicy.toString(), PRIVACY_POLICY),
            SettingItems.Setting(localization?.textContactUs.toString(), CONTACT_US)
        )

        if (purchases.isNotEmpty() || cache.isPro().value == true) {
            items.add(
                SettingItems.Setting(
                    localization?.accountSettingsManageSubscription.toString(),
                    SUBSCRIPTION_MANAGEMENT_INDEX
                )
            )
        }

        adapter.data = items
        updateListForSubscriptionInfo(cache.isPro().value == true)
    }

    /**
     * Makes up to three fetches, retrying immediately while the result is empty. Three empty
     * results give three calls and an empty list. The first non-empty result is returned.
     */
    private suspend fun getActiveSubscriptions() : List<Purchase> {
        val maxRetryCount = 3
        var attemptCount = 1
        var activeSubscriptions = PurchaseKit.fetchActiveSubscriptions()

        while (activeSubscriptions.isEmpty() && attemptCount < maxRetryCount) {
            activeSubscriptions = PurchaseKit.fetchActiveSubscriptions()
            attemptCount++
        }

        return if (activeSubscriptions.isNotEmpty()) {
            activeSubscriptions
        } else {
            emptyList()
        }
    }

    private fun initViewModelObservables() {
        viewModel.selectedSetting.run {
            observe(this@SettingsActivity, selectingSettingObserver)
        }

        // Mirrors the view model's auto-play toggle into the shared cache.
        viewModel.autoPlayStatus.observe(this) { active ->
            cache.isAutoTalkActive = active
        }
    }

    /**
     * The view intent is marked no-history so the viewer does not stay in the back stack. If no
     * activity can view the PDF, the exception is recorded and the URI is offered through a send
     * chooser instead.
     */
    private fun openPdf(url:String?) {
        if (url == null){
            return
        }
        try {
            val pdfIntent = Intent(Intent.ACTION_VIEW)
            pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            val pdfURI = Uri.parse(url)
            pdfIntent.setDataAndType(pdfURI, "application/pdf")
            val shareIntent = Intent.createChooser(pdfIntent, null)
            startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "application/pdf"
            val pdfURI = Uri.parse(url)
            shareIntent.putExtra(Intent.EXTRA_STREAM, pdfURI)
            val chooserIntent = Intent.createChooser(shareIntent, null)
            startActivity(chooserIntent)
        }
    }

    private fun openAppDesk(){
        // The flag blocks a second launch of the desk until onResume clears it when the user comes
        // back.
        if(viewModel.subPageClicked) return
        viewModel.subPageClicked = true
        desk360Helper.startActivity()
        viewModel.returnedFromKatana = true
    }

    override fun onResume() {
        super.onResume()
        viewModel.subPageClicked = false
        // A mismatch between the device locale and the cached language restarts the app from the
        // splash screen in a fresh task, so every screen reloads with the new language.
        if (deviceUtils.local != cache.language) {
            cache.languageChanged = true
            finish()
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else {
            cache.languageChanged = false
        }

        // Purchases are refetched on each resume, so a subscription changed in the store is
        // reflected when the user returns.
        lifecycleScope.launch {
            purchases = getActiveSubscriptions()
            createSettingList(cache.localization.value)
        }

        // Runs without waiting for the coroutine above, so the banner matches the cached pro state
        // immediately.
        updateListForSubscriptionInfo(cache.isPro().value == true)
    }
    /**
     * Uses the first SKU of the first purchase. With one, the link points at that subscription for
     * this package; with no purchases or no SKU, it opens the general subscriptions page.
     */
    private fun getSubscriptionManagementIntent(subs: List<Purchase>): Intent? {
        val productId = subs.firstOrNull()?.skus?.firstOrNull()
        val link = if (productId != null) {
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"
                .format(productId, packageName)
        } else {
            "https://play.google.com/store/account/subscriptions"
        }
        return Intent(Intent.ACTION_VIEW, Uri.parse(link))
    }
}
