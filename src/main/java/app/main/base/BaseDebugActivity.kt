/*
 * Supplies a base debug activity that connects injected cache, ad, landing and device helpers to a
 * screen and reacts to paywall landing results. In onCreate it subscribes to Hera events and
 * closes the landing when mediation reports ready. The subscription is disposed in onDestroy.
 * showLanding stores a callback and opens the landing unless the pro flag is true. listener later
 * receives the LandingResult wrapper, records a purchase, calls the matching open hook and runs or
 * clears the stored callback. Helpers keep a single progress dialog and the latest error snackbar.
 */
package app.main.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.main.R
import app.main.ad.AdHelper
import app.main.model.response.Meta
import app.main.utils.DeviceUtils
import app.main.utils.DismissListener
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache
import app.main.utils.cache.LANDING_REQUEST_CODE
import app.main.utils.log
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.ad.AdType
import com.teldetro.ares.ad.AdsShowing
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import com.teldetro.debug.AresDebugActivity
import hera.Hera
import hera.models.HeraUserProperties
import hera.models.MediationEvent
import io.reactivex.disposables.Disposable
import manager.attributionagent.AttributionAgent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseDebugActivity<T : ViewDataBinding> : AresDebugActivity<T>(), AdsShowing {

    protected val cache by inject<Cache>()
    /**
     * Koin's inject is lazy, so the parameter lambda reads the cached init meta on first use of
     * adHelper, not at construction.
     */
    protected val adHelper by inject<AdHelper>(parameters = {
        parametersOf(cache.initResponse?.meta)
    })
    private val landingHelper by inject<LandingHelper>()
    private val deviceUtils by inject<DeviceUtils>()
    /**
     * Read once while the activity is constructed, so later changes to cache.initResponse are not
     * reflected here.
     */
    protected val meta: Meta? = cache.initResponse?.meta
    private var loadingDialog: LoadingDialog? = null
    private var errorSnackBar: Snackbar? = null
    private var disposableEvent: Disposable? = null
    protected var showAds = false
    /**
     * Runs once after a BOUGHT or CANCELED result and is then reset to a no-op so it cannot fire
     * twice. CLOSED and DO_NOT_OPEN leave it in place.
     */
    var landingCallback: () -> Unit = {}
    abstract fun isPro(): LiveData<Boolean>
    val aresLanding by inject<AresLanding>()

    abstract val view: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposableEvent = Hera.subscribe {
            if (it.type == MediationEvent.HERA_READY.value) {
                aresLanding.closeLanding()
            }
        }
    }

    fun showProgressDialog(isCancelable: Boolean) {
        // Only one dialog at a time: the reference is cleared by the dismiss listener, so a new
        // one can be shown once the previous dismissal has been delivered.
        if (loadingDialog != null) {
            return
        }
        loadingDialog = LoadingDialog().apply {
            this.isCancelable = isCancelable
            setDismissListener(object : DismissListener<BaseDialog> {
                override fun onDismiss(dialog: BaseDialog) {
                    loadingDialog = null
                }
            })
        }
        // showNow throws IllegalStateException after state is saved; it is recorded instead of
        // crashing, and the unshown dialog is dropped so a later call shows one.
        try {
            loadingDialog?.showNow(supportFragmentManager, LoadingDialog::class.java.name)
        } catch (e: IllegalStateException) {
            loadingDialog = null
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun showProgressDialog() {
        showProgressDialog(false)
    }

    fun closeProgressDialog() {
        try {
            // The reference is not nulled here; that happens in the dismiss listener set in
            // showProgressDialog.
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun setTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    protected fun showLanding(action: String, callback: () -> Unit = {}) {
        log("showLanding() - isPro : ${isPro().value}")
        // A LiveData with no value yet gives null, which is treated as not pro, so the landing
        // opens.
        if (isPro().value == true) {
            return
        }
        landingCallback = callback
        landingHelper.aresLanding.showLanding(
            action,
            LandingType.OTHER,
            this,
            LANDING_REQUEST_CODE,
            null,
            {

            }
        )
    }

    /**
     * Only wrappers whose name matches LandingResult's simple class name are handled; every event
     * still goes to the superclass first.
     */
    override fun listener(event: Any) {
        super.listener(event)
        if (event is AresModelWrapper) {
            if (event.name == LandingResult::class.java.simpleName) {
                // Cleared for every landing result, including statuses that fall to the else
                // branch.
                aresLanding.landingOpen = false
                val result = event.model as LandingResult
                when (result.status) {
                    LANDINGSTATUS.BOUGHT -> {
                        // The pro flag is stored before onPurchaseCompleted, so overrides of that
                        // hook run after it is set.
                        cache.setPro(true)
                        onPurchaseCompleted()
                        landingCallback()
                        landingCallback = {}
                    }

                    LANDINGSTATUS.CANCELED -> {
                        onPurchaseCanceled()
                        landingCallback()
                        landingCallback = {}
                    }

                    LANDINGSTATUS.DO_NOT_OPEN -> {
                        onLandingClosed()
                    }

                    // Unlike DO_NOT_OPEN, a closed landing first requests an interstitial with the
                    // "afterLanding" placement.
                    LANDINGSTATUS.CLOSED -> {
                        log("Pulpo closed/do not open")
                        showAd(AdType.INTERSTITIAL, "afterLanding")
                        onLandingClosed()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Overrides should call super to keep the Hera user property update. Missing cache entries
     * fall back to the given defaults, and a null pro value is sent as false.
     */
    open fun onPurchaseCompleted() {
        val userProps = HashMap<String, Any?>().apply {
            put("landing_loading_count", cacheManager.read("landingCount", 0))
            put("is_premium", cache.isPro().value ?: false)
        }

        Hera.setUserProperties(
            HeraUserProperties(
                deviceId = cacheManager.read("deviceUdID", ""),
                language = deviceUtils.local,
                country = mobileCountryCode(this),
                advertiseAttributions = AttributionAgent.getDeepLinkResponse().attributions,
                extraData = userProps
            )
        )
    }

    protected fun showError(errorMessage: String) {
        // Anchored on the binding root. The OK action has an empty body because tapping a Snackbar
        // action dismisses it. A previous snackbar is not dismissed here, so hideError only
        // reaches the latest one.
        errorSnackBar = Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG).apply {
            setAction(R.string.Alert_Action_OK) {
                // dismiss snack
            }
            show()
        }
        // View elevation exists only from API 21 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            errorSnackBar?.view?.elevation = 30f
        }
    }

    protected fun hideError() {
        errorSnackBar?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposableEvent?.dispose()
    }


    open fun onLandingClosed() {

    }

    open fun onPurchaseCanceled() {

    }
}
