/*
 * Base fragment that ties a screen to the Hera mediation event stream, the Ares landing flow and
 * the host activity's toolbar and progress dialogs. onViewCreated subscribes to Hera events and
 * onDestroyView disposes that subscription. Ad close or failure can open a landing through
 * showLanding. The landing result later comes back through listener, which updates the pro flag,
 * may show an interstitial, runs the subclass hooks and then fires the stored landingCallback
 * once. Navigation-up and the toolbar title, driven by the shared MainViewModel, are wired by
 * initBackButton, which must be called after the view exists.
 */
package app.main.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import app.main.R
import app.main.ad.AdHelper
import app.main.ui.main.IMainActivity
import app.main.ui.main.MainViewModel
import app.main.utils.DeviceUtils
import app.main.utils.LandingHelper
import app.main.utils.cache.Cache
import app.main.utils.cache.LANDING_REQUEST_CODE
import app.main.utils.log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldetro.ares.ad.AdType
import com.teldetro.ares.ad.AdsShowing
import com.teldetro.ares.base.AresFragment
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LANDINGSTATUS
import com.teldetro.ares.landing.LandingResult
import com.teldetro.ares.landing.LandingType
import com.teldetro.ares.network.NetworkFactory
import com.teldetro.ares.network.Utils
import hera.Hera
import hera.models.HeraUserProperties
import hera.models.MediationEvent
import io.reactivex.disposables.Disposable
import manager.attributionagent.AttributionAgent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Suppress("DEPRECATION")
abstract class BaseFragment : AresFragment(), BaseNavigator, AdsShowing {

    /**
     * Companion fields act as process-wide flags, so every BaseFragment instance reads and writes
     * the same isLandingReady and isAdShowed values.
     */
    companion object {
        var isLandingReady = false
        var isAdShowed = false
    }

    /**
     * Holds the Hera subscription for the current view only, so it can be disposed when that view
     * is destroyed.
     */
    private var disposableEvent: Disposable? = null
    protected var mainActivity: IMainActivity? = null
    private var navigator: BaseNavigator? = null
    private var toolbar: Toolbar? = null

    val mainViewModel: MainViewModel by sharedViewModel()
    val cache: Cache by inject()
    protected val landingHelper: LandingHelper by inject()
    private val aresLanding: AresLanding by inject()
    val adHelper: AdHelper by inject()
    private val deviceUtils: DeviceUtils by inject()
    private val utils: Utils by inject()
    private val networkFactory: NetworkFactory by inject()

    private var onAdComplete: (() -> Unit) = {}
    /**
     * Starts as false, goes false when an ad shows and true when an ad closes or fails, so
     * observers can wait for the ad to finish.
     */
    var adComplete: MutableLiveData<Boolean> = MutableLiveData(false)
    private var landingVisible = false

    /**
     * One-shot callback for the landing opened by showLanding; listener runs it and resets it to
     * an empty lambda.
     */
    var landingCallback: () -> Unit = {}

    protected var showAds = false


    /**
     * Each reference stays null when the host activity does not implement the interface, which
     * turns the progress-dialog calls below into no-ops.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IMainActivity) {
            mainActivity = context
        }
        if (context is BaseNavigator) {
            navigator = context
        }
    }

    fun setCallback(callback: () -> Unit = {}) {
        onAdComplete = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new subscription is made for every view creation, so disposing it in onDestroyView
        // stops handlers from stacking up across view recreations.
        disposableEvent = Hera.subscribe {
            when (it.type) {
                MediationEvent.HERA_READY.value -> {
                    aresLanding.closeLanding()
                }
                // Tells the shared view model to stop speech while the ad is on screen.
                MediationEvent.AD_SHOWED.value -> {
                    mainViewModel.stopSpeaking.postValue(true)
                    adComplete.postValue(false)
                    isAdShowed = true
                }
                // AD_CLOSED and AD_FAILED are handled the same way. A landing that was marked
                // ready is shown once, and then the flag is cleared so the next ad does not show
                // it again.
                MediationEvent.AD_CLOSED.value -> {
                    adComplete.postValue(true)
                    if (isLandingReady) {
                        showLanding("TRANSLATION") {}
                        isLandingReady = false
                    }
                    isAdShowed = false
                }
                MediationEvent.AD_FAILED.value -> {
                    adComplete.postValue(true)
                    if (isLandingReady) {
                        showLanding("TRANSLATION") {}
                        isLandingReady = false
                    }
                    isAdShowed = false
                }
            }
        }
    }

    @Deprecated("Use loadAd(config)")
    override fun loadAd(type: AdType, action: String) {
        super.loadAd(type, action)
    }

    @Deprecated("Use showAd(config,view,afterAd)")
    override fun showAd(type: AdType, action: String, tag: String, view: ViewGroup?, afterAd: () -> Unit) {
        super.showAd(type, action, tag, view, afterAd)
    }

    /**
     * Stops auto-talk speech even for pro users, because that step comes before the pro check. It
     * then opens the landing on the current activity, whose result comes back through listener.
     */
    fun showLanding(action: String, callback: () -> Unit = {}) {
        log("showLanding() - isPro : ${cache.isPro().value}")
        // The cast fails if the host activity is not an AppCompatActivity.
        if (cache.isAutoTalkActive) {
            mainViewModel.stopSpeaking.postValue(true)
        }
        // Pro users return here before the callback is stored, so their callback never runs.
        if (cache.isPro().value == true) return
        landingCallback = callback
        landingHelper.aresLanding.showLanding(action,
            LandingType.OTHER,
            activity as AppCompatActivity,
            LANDING_REQUEST_CODE,
            null) { }

    }

    /**
     * The subscription is disposed before super so no event handler touches the fragment after its
     * view is gone.
     */
    override fun onDestroyView() {
        disposableEvent?.dispose()
        super.onDestroyView()
    }

    override fun listener(event: Any) {
        // Only Ares wrappers whose name equals LandingResult's simple class name are handled, and
        // their model is then cast to LandingResult. For example, a CLOSED result marks the
        // landing closed, shows the "afterLanding" interstitial, calls onLandingClosed and then
        // runs landingCallback.
        if (event is AresModelWrapper && event.name == LandingResult::class.java.simpleName) {
            aresLanding.setLandingOpen(false)
            landingVisible = false
            (event.model as LandingResult).status.let {
                when (it) {
                    LANDINGSTATUS.BOUGHT -> {
                        cache.setPro(true)
                        onPurchaseCompleted()
                    }
                    LANDINGSTATUS.CLOSED -> {
                        log("Pulpo closed/do not open")
                        showAd(AdType.INTERSTITIAL, "afterLanding")
                        onLandingClosed()
                    }
                    LANDINGSTATUS.CANCELED -> {
                        log("Pulpo canceled")
                        showAd(AdType.INTERSTITIAL, "afterLanding")
                        onPurchaseCanceled()
                    }
                    LANDINGSTATUS.DO_NOT_OPEN -> {
                        onLandingClosed()
                    }
                    else -> {
                    }
                }
            }
            // This runs for every landing status, including ones with no branch above, so the
            // caller's callback fires exactly once per result.
            landingCallback()
            landingCallback = {}
        }
    }

    /**
     * Sends user properties to Hera after a purchase. These include the landing count and premium
     * flag read from the caches, the device locale, the mobile country code and the deep-link
     * attributions.
     */
    open fun onPurchaseCompleted() {
        val extraData = hashMapOf<String, Any?>()
        extraData["landing_loading_count"] = cacheManager.read("landingCount", 0)
        extraData["is_premium"] = cache.isPro().value ?: false
        val deviceUDID = cacheManager.read("deviceUdID", "")
        val local = deviceUtils.local
        val mobileCountryCode = utils.mobileCountryCode()
        val attributions = AttributionAgent.getDeepLinkResponse().attributions

        Hera.setUserProperties(HeraUserProperties(deviceUDID, mobileCountryCode, local, attributions, extraData))
    }

    open fun onPurchaseCanceled() {

    }

    open fun onLandingClosed() {

    }

    /**
     * Looks for R.id.toolbar in the given view, so it must be called after the view is inflated.
     */
    protected fun initBackButton(view: View, navController: NavController) {
        toolbar = view.findViewById(R.id.toolbar)
        setActionBar(navController, activity)
    }

    private fun setActionBar(navController: NavController, activity: FragmentActivity?) {
        toolbar?.setNavigationOnClickListener {
            navController.navigateUp()
        }
        val activityAppCompat: AppCompatActivity? = activity as? AppCompatActivity
        activityAppCompat?.let {
            it.setSupportActionBar(toolbar)
            val actionBar: ActionBar? = it.supportActionBar
            actionBar?.setDisplayShowTitleEnabled(false)
            // Any exception from the navigation setup is sent to Crashlytics rather than crashing,
            // and the title observer below is still registered.
            try {
                it.setupActionBarWithNavController(navController)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // The observer is tied to viewLifecycleOwner so it stops with the view. Null titles leave
        // the current toolbar title unchanged.
        mainViewModel.title.observe(viewLifecycleOwner, Observer { title ->
            title?.let {
                toolbar?.title = title
            }
        })
    }

    /**
     * All three progress-dialog calls pass straight to the host activity when it is a
     * BaseNavigator.
     */
    override fun showProgressDialog(isCancelable: Boolean) {
        navigator?.showProgressDialog(isCancelable)
    }

    override fun showProgressDialog() {
        navigator?.showProgressDialog()
    }

    override fun closeProgressDialog() {
        navigator?.closeProgressDialog()
    }

}
