/*
 * Runs the splash screen: it sets up the analytics, ads, purchase and support SDKs, then follows
 * the view model's startup results until it moves on to the intro or main screen. The device id,
 * the language and the SDK subscriptions are set up in onCreate. The view model's meta result
 * either shows an update dialog or resumes the splash. Resuming leads to a paywall landing or
 * straight to the next activity. Landing results arrive through listener, and a closed
 * interstitial ad also calls openNextActivity. Both SDK subscriptions share one
 * CompositeDisposable, which is released in onDestroy.
 */
package app.main.ui.splash

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.main.BuildConfig
import app.main.HermesHelper
import app.main.R
import app.main.databinding.ActivitySplashBinding
import app.main.model.response.Meta
import app.main.ui.intro.IntroActivity
import app.main.ui.main.MainActivity
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache
import app.main.utils.cache.LANDING_REQUEST_CODE
import app.main.utils.extension.dialogBuilder
import app.main.utils.extension.dismissSafely
import app.main.utils.extension.openStorePage
import app.main.utils.log
import com.google.android.material.snackbar.Snackbar
import com.teldetro.ares.ad.AdType
import com.teldetro.ares.ad.AdsShowing
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.momus.Momus
import com.teldetro.momus.data.model.MomusEnvironment
import com.teldetro.momus.data.model.MomusUserProperties
import hera.Hera
import hera.models.HeraUserProperties
import hera.models.MediationEvent
import io.reactivex.disposables.CompositeDisposable
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import manager.attributionagent.AttributionAgent
import manager.attributionagent.DEEP_LINK_RESPONSE
import manager.eventbus.EventBus
import manager.zotlo.models.ZotloEnvironment
import manager.zotlo.models.ZotloUserProperties
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AresActivity<ActivitySplashBinding>(), AdsShowing {

    private val viewModel: SplashViewModel by viewModel()

    private val cache: Cache by inject()
    private val aresLanding: AresLanding by inject()
    private val deviceUtils : DeviceUtils by inject()
    private val networkFactory : NetworkFactory by inject()
    private val hermesHelper : HermesHelper by inject()
    private val desk360Helper : Desk360Helper by inject()


    /**
     * Holds the EventBus and Hera subscriptions made in onCreate, so that one dispose call in
     * onDestroy ends both of them.
     */
    private val disposableEvent = CompositeDisposable()
    /**
     * Null until the first error. After that it is replaced on each showError call.
     */
    private var errorSnackBar: Snackbar? = null


    /**
     * 26 lowercase letters, 26 uppercase letters and 10 digits give 62 symbols for the non-prod
     * device id.
     */
    private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cache.aresCache.language = deviceUtils.local

        // LiveData delivers to lifecycle-bound observers only once the activity is started, so the
        // setup below always runs first.
        initObservables()
        // This is the first read of deviceUID. It triggers the lazy block, which writes
        // "deviceUdID" into cacheManager before setHeraProperties reads that key.
        networkFactory.init(deviceUID)
        Log.e("deviceId",deviceUID)

        aresLanding.configure(
            this,
            deviceUtils.local,
            deviceUtils.localeCountry,
            deviceUID
        )

        aresLanding.initZotlo(this,"YOUR_ZOTLO_APP_KEY",ZotloEnvironment.PRODUCTION)
        // Passes the device id, the mobile country code and an empty third value.
        aresLanding.setZotloUserProperties(ZotloUserProperties(deviceUID,mobileCountryCode(),""))
        desk360Helper.desk360Intent(this)

        // Hermes
        hermesHelper.init(this){
            // Reads the "hermes" extra from the launching intent. When Desk360 can get a ticket id
            // from it, the cache target is set to "Desk360Deeplink" with that id.
            intent?.extras?.let { extras ->
                val desk360deeplink = extras.getString("hermes")
                val ticketId = Desk360SDK.getTicketId(desk360deeplink)
                if (ticketId != null) {
                    cache.target = "Desk360Deeplink"
                    cache.targetId = ticketId
                }
            }
        }


        //Momus
        Momus.init(
            "YOUR_MOMUS_API_KEY",
            if (BuildConfig.IS_PROD) MomusEnvironment.PRODUCTION else MomusEnvironment.SANDBOX
        )

        // Attribution data can arrive after startup, so a deep link response refreshes both the
        // Hera and the Momus user properties, which include those attributions.
        disposableEvent.add(
            EventBus.subscribe {
                when (it.type) {
                    it.DEEP_LINK_RESPONSE -> {
                        setHeraProperties()
                        setMomusProperties()
                    }
                }
            })

        // AD_CLOSED moves on to the next screen and AD_FAILED does nothing. On HERA_READY, a user
        // already cached as pro has the landing closed.
        disposableEvent.add(
            Hera.subscribe {
                when (it.type) {
                    MediationEvent.AD_CLOSED.value -> {
                        openNextActivity()
                    }
                    MediationEvent.AD_FAILED.value -> {
                    }
                    MediationEvent.HERA_READY.value -> {
                        if(cache.isPro().value == true){
                            aresLanding.closeLanding()
                        }
                    }
                    }
            }
        )
    }

    /**
     * The country code is lowercased for Momus, while Hera receives it unchanged.
     */
    private fun setMomusProperties() {
        Momus.setUserProperties(
            MomusUserProperties(
                deviceUID,
                AttributionAgent.getAllTrackingAttributions(),
                mobileCountryCode().lowercase()
            )
        )
    }

    /**
     * Only an AresModelWrapper named after LandingResult is handled. landingOpen is reset before
     * the status is checked, whatever the outcome. BOUGHT marks the user pro and refreshes Hera
     * but does not navigate from here.
     */
    override fun listener(event: Any) {
        super.listener(event)
        if (event is AresModelWrapper) {
            when (event.name) {
                LandingResult::class.java.simpleName -> {
                    aresLanding.landingOpen = false
                    when ((event.model as LandingResult).status) {
                        LANDINGSTATUS.CANCELED, LANDINGSTATUS.CLOSED -> {
                            // The next screen opens once the ad is closed, or at once when none is shown.
                            lifecycleScope.launch {
                                log("Pulpo canceled/closed", CoroutineScope::class.java.name)
                                showAd(AdType.INTERSTITIAL, "afterLanding") { openNextActivity() }
                            }
                        }
                        LANDINGSTATUS.DO_NOT_OPEN -> {
                            openNextActivity()
                        }
                        LANDINGSTATUS.BOUGHT -> {
                            //purchase successful
                            cache.setPro(true)
                            setHeraProperties()
                        }
                        else -> {

                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    private fun setHeraProperties() {
        val props = HashMap<String, Any>()
        // Defaults to 0 when "landingCount" was never stored. is_premium falls back to false while
        // the pro flag is null.
        props["landing_loading_count"] = cacheManager.read("landingCount", 0)
        props["is_premium"] = cache.isPro().value ?: false
        Hera.setUserProperties(
            HeraUserProperties(
                cacheManager.read("deviceUdID", ""),
                mobileCountryCode(),
                deviceUtils.local,
                AttributionAgent.getDeepLinkResponse().attributions,
                props
            )
        )
    }


    private fun initObservables() {
        viewModel.initResponseData.observe(this) { data ->
            cache.setPro(data.is_premium == 1)
        }

        // checkForUpdate returns true when a dialog took over. The splash then resumes only from
        // the soft-update Cancel button, and a forced update never resumes it.
        viewModel.initAppResponseMeta.observe(this) { data ->
            if (!checkForUpdate(data)) viewModel.resumeSplash()
        }

        viewModel.errorMessage.observe(this) { message ->
            if (message != null) showError(message) else hideError()
        }

        // The trailing lambda fills neutralButtonListener, so it replaces OK's default dismiss.
        // The dialog stays up after OK, and setCancelable(false) stops the back button from
        // closing it.
        viewModel.maintenanceMode.observe(this) {
            if (it) {
                dialogBuilder()
                    .setMessage(R.string.Maintenance_Description)
                    .setNeutralButton(R.string.Alert_Action_OK, null)
                    .showNotCancelable { _, _ -> }
            }
        }

        // A non-pro user sees the "Startup" landing if kairos_enabled is true or the intro was
        // already shown. Otherwise, and for any pro user, the next activity opens at once. The
        // landing's result comes back through listener.
        viewModel.resumeApp.observe(this) {
            if (it) {
                lifecycleScope.launch{
                    if(cache.isPro().value != true){
                        if(cache.initResponse?.meta?.kairos_enabled == true || cache.isIntroShown)
                            aresLanding.showLanding("Startup", LandingType.OTHER,this@SplashActivity, LANDING_REQUEST_CODE) { }
                        else
                            openNextActivity()
                    }
                    else
                        openNextActivity()
                }

            }
        }

        // Starts a fresh splash instance and finishes this one, so the whole startup runs again.
        viewModel.restartActivity.observe(this) {
            if (it) {
                startActivity(Intent(this, SplashActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Disposes the subscriptions before super so that no EventBus or Hera callback reaches a
     * destroyed activity.
     */
    override fun onDestroy() {
        disposableEvent.dispose()
        super.onDestroy()
    }

    /**
     * Intro is shown unless it was already seen or settings explicitly disable it. Null settings
     * therefore still lead to the intro. A closed ad reaches here twice (AD_CLOSED and afterAd), so
     * a splash that is already finishing opens nothing more.
     */
    private fun openNextActivity() {
        if (isFinishing) return
        startActivity(
            Intent(
                this,
                if (!cache.isIntroShown && cache.settings?.show_intro_android != false)
                    IntroActivity::class.java
                else
                    MainActivity::class.java
            )
        )
        finish()
    }

    /**
     * Soft update is checked first, so if meta has both flags set, only the optional dialog
     * appears. A null meta returns false.
     */
    private fun checkForUpdate(meta: Meta?): Boolean {
        // The OK button opens the store page and leaves the dialog showing. Cancel dismisses it
        // and resumes the splash itself.
        if (meta?.soft_update == true) {
            dialogBuilder()
                .setMessage(R.string.Optional_Update_Description)
                .setPositiveButton(R.string.Alert_Action_OK, null)
                .setNegativeButton(R.string.Alert_Action_Cancel, null)
                .showNotCancelable(
                    positiveCallback = { _, _ ->
                        openStorePage()
                    },
                    negativeCallback = { _, dialog ->
                        dialog.dismissSafely()
                        viewModel.resumeSplash()
                    }
                )
            return true
        }
        if (meta?.force_update == true) {
            // OK opens the store page and the dialog cannot be closed, so the app stays blocked
            // here.
            dialogBuilder()
                .setMessage(R.string.Force_Update_Description)
                .setNeutralButton(R.string.Alert_Action_OK, null)
                .showNotCancelable { _, _ ->
                    openStorePage()
                }
            return true
        }
        return false
    }

    private fun showError(errorMessage: String) {
        log("showError", SplashActivity::class.java.name)

        val listener = View.OnClickListener {
            finish()
        }

        // LENGTH_INDEFINITE keeps the error up until hideError runs or the user taps OK. Tapping
        // OK closes the activity. Kept so hideError can dismiss the snackbar shown most recently.
        errorSnackBar = Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(R.string.Alert_Action_OK, listener)
            show()
            // Raises the snackbar above the splash views. Elevation exists only from Lollipop on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) view.elevation = 30f
        }
    }

    /**
     * Does nothing when no error was shown. The dismissed snackbar stays referenced until the next
     * showError.
     */
    private fun hideError() {
        log("hideError", SplashActivity::class.java.name)
        errorSnackBar?.dismiss()
    }

    /**
     * Computed on first use, which is inside onCreate, so contentResolver is available. Non-prod
     * builds reuse one random 16-character id (62-symbol pool) persisted under "deviceUdID", so it
     * stays the same across launches. Prod builds use ANDROID_ID instead, stored under the same key
     * for the screens and helpers that read "deviceUdID".
     */
    private val deviceUID by lazy {
        if(!BuildConfig.IS_PROD){
            var savedId = cacheManager.read("deviceUdID","")
            if(savedId.isEmpty()){
                savedId =  (0..15)
                    .map {
                        Random.nextInt(0, charPool.size)
                    }.map(charPool::get)
                    .joinToString("")

                cacheManager.write("deviceUdID",savedId)
            }
            savedId
        }else {
            // Writes ANDROID_ID to "deviceUdID" each time the lazy block runs in a prod build.
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).also { cacheManager.write("deviceUdID", it) }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_splash
}

/**
 * Builds a dialog that the back button or an outside tap cannot close. The button listeners are
 * set in OnShowListener because getButton returns the buttons only once the dialog is shown. A
 * View listener replaces the button's automatic dismiss, so each callback gets the dialog and must
 * dismiss it itself. A missing button returns null and is skipped.
 */
private fun AlertDialog.Builder.showNotCancelable(
    positiveCallback: ((View, DialogInterface) -> Unit)? = null,
    negativeCallback: ((View, DialogInterface) -> Unit)? = null,
    neutralButtonListener: ((View, DialogInterface) -> Unit)? = null
) {
    val alertDialog = setCancelable(false).create()
    alertDialog.setOnShowListener {
        positiveCallback?.let { alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { view: View -> it(view, alertDialog) } }
        negativeCallback?.let { alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { view: View -> it(view, alertDialog) } }
        neutralButtonListener?.let { alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener { view: View -> it(view, alertDialog) } }
    }
    alertDialog.show()
}
