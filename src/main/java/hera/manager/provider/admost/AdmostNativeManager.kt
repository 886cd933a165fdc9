/*
 * Shows AdMost native banners inside a caller-supplied container on the main thread. It either
 * reuses a banner already tagged in that container or builds a new one from the binder's
 * renderers. Each show call finds or creates the banner, starts a load, and ties the banner's
 * resume, pause and destroy to the host lifecycle once; a weak set records which banners are
 * already tied. Ready ads replace the container's children, while failures and clicks are logged
 * and published as Hera events carrying the action.
 */
package hera.manager.provider.admost

import admost.sdk.AdMostView
import admost.sdk.AdMostViewBinder
import admost.sdk.listener.AdMostViewListener
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import hera.Hera
import hera.manager.provider.base.HeraBinder
import hera.manager.provider.base.HeraNativeBannerBinder
import hera.manager.provider.base.NativeMediationManager
import hera.models.AdConfig
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger
import hera.utils.getId
import hera.utils.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.WeakHashMap

class AdmostNativeManager: NativeMediationManager<AdMostView>, Loggable {

    companion object {
        const val TAG ="HERA_NATIVE_BANNER"
    }

    /**
     * The native banners already tied to a host's lifecycle, so a reused one gets no second observer.
     */
    private val observed = Collections.newSetFromMap(WeakHashMap<AdMostView, Boolean>())

    /**
     * No setup is done here; onLoaded, if given, is invoked at once.
     */
    override fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {
        onLoaded?.invoke()
    }

    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, container: ViewGroup, binder: HeraBinder) {
        // Work runs in GlobalScope on Dispatchers.Main, so view lookup and AdMostView creation
        // happen on the UI thread. Any throwable, including the empty-renderer exception, is
        // logged here and never reaches the caller.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val banner = getOrCreateBanner(container, action, activity,adUnitId,tag, binder)
                loadAdIntoBanner(banner, action,adUnitId,tag)
                // add returns false for a banner already in the set, so repeated show calls on a
                // reused banner reload it without stacking lifecycle observers.
                if (observed.add(banner)) activity.lifecycle.addObserver(getObserver(banner))
            }catch (th:Throwable){
                Logger.err("HERA", th.message, th)
            }
        }
    }

    /**
     * Same flow as the activity overload, but the banner is built with the fragment's activity and
     * the observer goes on the fragment's lifecycle. requireActivity throws when the fragment is
     * detached, and the catch below logs that.
     */
    override fun show(fragment: Fragment,adUnitId: String, action: String, tag: String, container: ViewGroup, binder: HeraBinder) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val banner = getOrCreateBanner(container, action, fragment.requireActivity(),adUnitId,tag, binder)
                loadAdIntoBanner(banner, action,adUnitId,tag)
                if (observed.add(banner)) fragment.lifecycle.addObserver(getObserver(banner))
            }catch (th:Throwable){
                Logger.err("HERA", th.message, th)
            }
        }
    }

    /**
     * Each call returns a new observer whose annotated methods forward the host's resume, pause
     * and destroy events to the banner.
     */
    override fun getObserver(banner: AdMostView): LifecycleObserver {
        return object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun resumeBanner() {
                banner.resume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun pauseBanner() {
                banner.pause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroyBanner() {
                banner.destroy()
            }
        }
    }

    override fun loadAdIntoBanner(
        banner: AdMostView,
        action: String,
        adUnitId:String,
        tag:String,
    ) {
        // Only load is called; action, adUnitId and tag play no part here.
        banner.load()
    }

    override fun getOrCreateBanner(container: ViewGroup, action:String, activity: ComponentActivity, adUnitId:String, tag:String, binder: HeraBinder): AdMostView {
        // findViewWithTag matches the container itself as well as its descendants, which is why
        // the removal branch below checks whether bannerView is the container.
        val bannerView = container.findViewWithTag<View>(TAG)
        if (bannerView == null) {
            var viewBinder: AdMostViewBinder? = null

            if (binder.adRendererArray.isNotEmpty()){
                // Renderers are scanned in order and each HeraNativeBannerBinder overwrites
                // viewBinder, so the last one wins. If none matches, viewBinder stays null and is
                // passed to AdMostView as null.
                binder.adRendererArray.forEach {
                    if (it is HeraNativeBannerBinder) {
                        // Optional ids are set on the builder only when non-null.
                        val builder = AdMostViewBinder.Builder(it.layoutId).isFixed(it.isFixed).isRoundedMode(it.isRoundedMode)
                        it.iconImageId?.let { i -> builder.iconImageId(i) }
                        it.titleId?.let { t -> builder.titleId(t) }
                        it.callToActionId?.let { c -> builder.callToActionId(c) }
                        it.textId?.let { t -> builder.textId(t) }
                        it.attributionId?.let { a -> builder.attributionId(a) }
                        it.mainImageId?.let { m -> builder.mainImageId(m) }

                        it.backImageId?.let { b -> builder.backImageId(b) }
                        it.privacyIconId?.let { p -> builder.privacyIconId(p) }
                        viewBinder = builder.build()
                    }else{
                        log("This provider not supported")
                    }
                }
            }else{
                // An empty renderer list stops creation before the container is touched.
                throw Exception("ad renderer siz is zero")
            }

            // Old children are cleared before creation, and onReady clears them again so the
            // loaded ad view ends up the container's only child.
            if (container.childCount > 0) {
                container.removeAllViews()
            }

            val banner = AdMostView(activity, adUnitId, object : AdMostViewListener {
                override fun onReady(network: String, ecpm: Int, adView: View) {
                    container.removeAllViews()
                    container.addView(adView)
                }

                override fun onFail(errorCode: Int) {
                    this@AdmostNativeManager.log("$action - onFail - $errorCode")
                    Hera.publish(
                        EventModel(
                            MediationEvent.AD_FAILED.value,
                            "On Fail : $action"  , AdConfig.NativeAd(action)
                        )
                    )
                }

                override fun onClick(network: String) {
                    this@AdmostNativeManager.log("$action - onClick - $network")
                    Hera.publish(
                        EventModel(
                            MediationEvent.AD_CLICKED.value,
                            "On Clicked : $action",  AdConfig.NativeAd(action)
                        )
                    )
                }
            }, viewBinder)
            // The AdMostView is kept on its own view so an existing banner can be reused later
            banner.view.setTag(activity.getId("ADMOST_CONFIG"),banner)
            // This string tag is what findViewWithTag matches on later calls, while the keyed tag
            // set just above holds the AdMostView.
            banner.view.setTag(TAG)
            log("$action - Banner added to layout")
            return banner
        } else {
            // The tagged view is reused only when its keyed tag holds an AdMostView.
            if (bannerView.getTag(activity.getId("ADMOST_CONFIG")) is AdMostView) {
                log("$action - There is already a banner in layout")
                return bannerView.getTag(activity.getId("ADMOST_CONFIG")) as AdMostView
            } else {
                log("$action - There is a Hera banner but it is not correct type, it is going to be removed")
                // When the container carries the tag, only the tag is cleared; otherwise the view
                // is detached from its parent. The recursive call then searches again, removing
                // each wrong-type match until an AdMostView is found or a new banner is built.
                if (bannerView === container) container.tag = null else (bannerView.parent as ViewGroup).removeView(bannerView)
                return getOrCreateBanner(container, action, activity,adUnitId,tag, binder)
            }
        }
    }
}
