/*
 * Provides the shared base for data-bound activities: Koin-injected cache, ad and landing helpers,
 * one loading dialog, an error snackbar, and the flow around the landing screen. showLanding
 * stores a callback and opens the landing unless isPro is true. The result comes back later
 * through listener as an AresModelWrapper. listener then calls onPurchaseCanceled, onLandingClosed
 * or onPurchaseCompleted and runs the stored callback. onCreate subscribes to Hera events, and
 * onDestroy disposes that subscription.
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
import com.teldetro.ares.base.AresActivity
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.mobileCountryCode
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType

import hera.Hera
import hera.models.EventModel
import hera.models.HeraUserProperties
import hera.models.MediationEvent

import io.reactivex.disposables.Disposable

import manager.attributionagent.AttributionAgent

import org.koin.android.ext.android.inject

abstract class BaseActivity<T : ViewDataBinding> : AresActivity<T>(), AdsShowing {
    protected val cache: Cache by inject()
    protected val adHelper: AdHelper by inject()
    protected val landingHelper: LandingHelper by inject()
    private val aresLanding: AresLanding by inject()
    private val deviceUtils: DeviceUtils by inject()
    protected val meta: Meta? = cache.initResponse?.meta
    /**
     * Subclasses supply the premium state, and showLanding reads only its current value, so a null
     * value and a false value both let the landing open.
     */
    abstract val isPro: LiveData<out Boolean?>
    private var loadingDialog: LoadingDialog? = null
    private var errorSnackBar: Snackbar? = null
    /**
     * Set by showLanding and run after the landing ends with CLOSED, DO_NOT_OPEN or BOUGHT, but
     * not after CANCELED.
     */
    var landingCallback: () -> Unit = {

    }

    abstract val view: View?
    open fun onLandingClosed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription is kept in disposableEvent so onDestroy can dispose it; a HERA_READY
        // event closes any open landing.
        disposableEvent = Hera.subscribe { event: EventModel ->
            when (event.type) {
                MediationEvent.AD_CLOSED.value -> {
                }
                MediationEvent.HERA_READY.value -> aresLanding.closeLanding()
            }
        }
    }

    open fun onPurchaseCompleted() {
        // Sends user properties to Hera with is_premium set to true, together with the stored
        // device id and landing count, each read with a fallback when its key is absent.
        Hera.setUserProperties(
            HeraUserProperties(
                cacheManager.read("deviceUdID", ""),
                mobileCountryCode(this),
                deviceUtils.local,
                AttributionAgent.getDeepLinkResponse().attributions,
                hashMapOf<String, Any>().apply {
                    put("landing_loading_count", cacheManager.read("landingCount", 0))
                    put("is_premium", true)
                }
            )
        )
    }

    open fun onPurchaseCanceled() {

    }

    fun showProgressDialog(isCancelable: Boolean = false) {
        // Only one loading dialog exists at a time: while one is held, repeated calls do nothing,
        // whatever isCancelable they pass.
        if (loadingDialog != null) {
            return
        }
        loadingDialog = LoadingDialog().also {
            it.isCancelable = isCancelable
        }
        // Clearing the field on dismissal is what lets the next showProgressDialog call create a
        // new dialog.
        loadingDialog?.setDismissListener(object : DismissListener<BaseDialog> {
            override fun onDismiss(dialog: BaseDialog) {
                loadingDialog = null
            }
        })
        // showNow throws IllegalStateException once the activity's state is saved. It is recorded
        // rather than crashing the activity, and the unshown dialog is dropped so that a later
        // call shows one.
        try {
            loadingDialog?.showNow(supportFragmentManager, LoadingDialog::class.java.name)
        } catch (e: IllegalStateException) {
            loadingDialog = null
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun closeProgressDialog() {
        try {
            // dismissAllowingStateLoss avoids failing after state is saved; the field is not
            // cleared here but by the dismiss listener set in showProgressDialog.
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    //region AppBar
    override fun setTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }
    //endregion

    protected fun showLanding(
        action: String,
        callback: () -> Unit = {
        }
    ) {
        log("showLanding() - isPro : ${isPro.value}")
        // Only a definite true skips the landing; for example, a null value that has not loaded
        // yet still shows it.
        if (isPro.value == true)
            return
        // This overwrites any earlier pending callback, so only the latest caller is notified.
        landingCallback = callback
        landingHelper.aresLanding
            .showLanding(
                action,
                LandingType.OTHER,
                this,
                LANDING_REQUEST_CODE,
                null
            ) { }
    }

    private var disposableEvent: Disposable? = null
    override fun onDestroy() {
        // Disposing first stops Hera events from reaching aresLanding after the activity is torn
        // down.
        disposableEvent?.dispose()
        super.onDestroy()
    }

    private var landingVisible = false

    override fun listener(event: Any) {
        super.listener(event)
        when (event) {
            is AresModelWrapper -> {
                // Other wrapped models are ignored, and this name match is what makes the cast to
                // LandingResult below hold.
                if (event.name == LandingResult::class.java.simpleName) {
                    // Every landing result marks the landing as no longer open before its status
                    // is handled.
                    aresLanding.setLandingOpen(false)
                    landingVisible = false
                    when ((event.model as LandingResult).status) {
                        LANDINGSTATUS.CANCELED -> {
                            log("Pulpo canceled")
                            showAd(AdType.INTERSTITIAL, "afterLanding")
                            onPurchaseCanceled()
                        }
                        LANDINGSTATUS.CLOSED -> {
                            log("Pulpo closed/do not open")
                            showAd(AdType.INTERSTITIAL, "afterLanding")
                            onLandingClosed()
                            landingCallback()
                        }
                        LANDINGSTATUS.DO_NOT_OPEN -> {
                            onLandingClosed()
                            landingCallback()
                        }
                        LANDINGSTATUS.BOUGHT -> {
                            cache.setPro(true)
                            onPurchaseCompleted()
                            landingCallback()
                            // The reset stops a later landing result from rerunning the purchase
                            // follow-up unless showLanding sets a new callback.
                            landingCallback = {}
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    protected fun showError(errorMessage: String) {
        // Each call replaces the stored snackbar, so hideError dismisses only the most recent one.
        errorSnackBar = Snackbar.make(
            binding.root,
            errorMessage,
            Snackbar.LENGTH_LONG
        )
            .setAction(
                R.string.Alert_Action_OK
            ) { }
        errorSnackBar?.show()
        // View elevation exists only from Lollipop, and 30f lifts the snackbar above other
        // elevated views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            errorSnackBar?.view?.elevation = 30f
        }
    }

    protected fun hideError() {
        errorSnackBar?.dismiss()
    }

}
