/*
 * Shows MoPub native ads inside a caller's container and manages the loader tied to that
 * container. initialize starts the MoPub SDK and calls onLoaded when it is ready. Both show
 * overloads work on the main thread in the same order: getOrCreateBanner reuses or builds a
 * loader, loadAdIntoBanner requests an ad, and the loader is tied once to the host's lifecycle so
 * it is destroyed on ON_DESTROY. When an ad arrives, the listener renders it, tags the view with
 * its loader and places it in the container, which is what lets a later show find and reuse that
 * loader; clicks and failures are sent out through Hera.publish.
 */
package hera.manager.provider.mopub

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import hera.Hera
import hera.manager.provider.base.HeraBinder
import hera.manager.provider.base.NativeMediationManager
import hera.models.AdConfig
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger
import hera.utils.getId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.WeakHashMap

internal class MopubNativeManager : NativeMediationManager<MoPubNative>, Loggable {

    /**
     * The native loaders already tied to a host's lifecycle, so a reused one gets no second observer.
     */
    private val observed = Collections.newSetFromMap(WeakHashMap<MoPubNative, Boolean>())

    /**
     * The action argument is not used here; onLoaded, when given, runs from the SDK's completion
     * callback.
     */
    override fun initialize(
        activity: Activity,
        adId: String,
        action: String,
        onLoaded: (() -> Unit)?
    ) {
        val configuration: SdkConfiguration =
            SdkConfiguration.Builder(adId).build()
        MoPub.initializeSdk(
            activity,
            configuration
        ) { onLoaded?.invoke() }
    }

    override fun show(
        activity: ComponentActivity,
        adUnitId: String,
        action: String,
        tag : String,
        container: ViewGroup,
        binder: HeraBinder
    ) {
        // Any throwable from the steps below, such as the empty-renderer exception, is logged
        // rather than passed on to the caller.
        GlobalScope.launch(Dispatchers.Main) {

            try {

                val banner = getOrCreateBanner(container, action, activity, adUnitId,tag, binder)

                loadAdIntoBanner(banner, action, adUnitId,tag)

                // add returns false for a loader already in the set, so a reused loader keeps its
                // single observer. The set holds its loaders weakly, so it does not keep them
                // alive.
                if (observed.add(banner)) activity.lifecycle.addObserver(getObserver(banner))
            } catch (t: Throwable) {
                Logger.err("HERA", t.message, t)
            }
        }
    }

    override fun show(
        fragment: Fragment,
        adUnitId: String,
        action: String,
        tag : String,
        container: ViewGroup,
        binder: HeraBinder
    ) {
        GlobalScope.launch(Dispatchers.Main) {

            try {

                // requireActivity is called inside the try, so a fragment with no activity is
                // logged rather than crashing.
                val banner =
                    getOrCreateBanner(container, action, fragment.requireActivity(), adUnitId,tag, binder)

                loadAdIntoBanner(banner, action, adUnitId, tag)

                if (observed.add(banner)) fragment.lifecycle.addObserver(getObserver(banner))
            } catch (t: Throwable) {
                Logger.err("HERA", t.message, t)
            }
        }
    }

    /**
     * Destroys the loader when the host reaches ON_DESTROY.
     */
    override fun getObserver(banner: MoPubNative) = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun destroyBanner() {
            banner.destroy()
        }
    }

    override fun loadAdIntoBanner(
        banner: MoPubNative,
        action: String,
        adUnitId: String,
        tag : String
    ) {
        // Only starts the request; the ad appears in the container later through onNativeLoad in
        // getOrCreateBanner.
        banner.makeRequest()
    }

    override fun getOrCreateBanner(
        container: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag : String,
        binder: HeraBinder
    ): MoPubNative {

        // Precondition: a loader with no renderers is never built.
        if (binder.adRendererArray.isEmpty()) {
            throw Exception("ad renderer siz is zero")
        }

        // Looks for the Hera tag on the container itself and on its descendants.
        val heraBannerView = container.findViewWithTag<View>(TAG)
        if (heraBannerView == null) {
            Logger.log(
                this::class.java.simpleName,
                "$action - Banner added to layout",
                null
            )
            // Views that are not Hera's are cleared before the new loader is built.
            if (container.childCount > 0) {
                container.removeAllViews()
            }

            // lateinit lets the listener below refer to the loader it is being passed to; the
            // loader is assigned before any load callback can run.
            lateinit var nativeLoader: MoPubNative
            nativeLoader = MoPubNative(
                activity,
                adUnitId,
                object : MoPubNative.MoPubNativeNetworkListener {
                    override fun onNativeLoad(nativeAd: NativeAd) {
                        val view = nativeAd.createAdView(activity, container)
                        nativeAd.setMoPubNativeEventListener(object : NativeAd.MoPubNativeEventListener{
                            // Impressions are not reported.
                            override fun onImpression(view: View) {

                            }

                            override fun onClick(view: View) {
                                Logger.log(this@MopubNativeManager::class.java.simpleName,"$action - onClick", null)
                                Hera.publish(
                                    EventModel(
                                        MediationEvent.AD_CLICKED.value, "On Clicked : $action",
                                        AdConfig.NativeAd(action)
                                    )
                                )
                            }

                        })
                        // Stores the loader under the ADMOST_CONFIG id key, which the lookup below
                        // reads.
                        view.setTag(activity.getId("ADMOST_CONFIG"), nativeLoader)
                        // This tag is what the lookup at the top of this method searches for.
                        view.setTag(TAG)
                        nativeAd.renderAdView(view)
                        // A reload replaces the old ad view instead of stacking a second one.
                        container.removeAllViews()
                        container.addView(view)

                    }

                    // On failure the container is left as it was and only an AD_FAILED event is
                    // published.
                    override fun onNativeFail(errorCode: NativeErrorCode?) {
                        Logger.log(this@MopubNativeManager::class.java.simpleName,"$action - onFail - $errorCode", null)

                        Hera.publish(
                            EventModel(
                                MediationEvent.AD_FAILED.value, "On Fail : $action",
                                AdConfig.NativeAd(action)
                            )
                        )
                    }

                })
            // Renderers are registered only on a new loader; a reused loader keeps the ones it was
            // built with.
            for (adRenderer in binder.adRendererArray) {
                nativeLoader.registerAdRenderer(adRenderer.toMopubAdRenderer())
            }

            return nativeLoader
        } else {
            // Reuses the loader only when the tagged view holds a MoPubNative under the id key.
            if (heraBannerView.getTag(activity.getId("ADMOST_CONFIG")) is MoPubNative) {
                Logger.log(
                    this::class.java.simpleName,
                    "$action - There is already a banner in layout",
                    null
                )
                return heraBannerView.getTag(activity.getId("ADMOST_CONFIG")) as MoPubNative
            } else {
                Logger.log(
                    this::class.java.simpleName,
                    "$action - There is a Hera banner but it is not correct type, it is going to be removed",
                    null
                )
                // If the container itself carries the tag, the tag is cleared; otherwise the
                // tagged view is detached from its parent.
                if (heraBannerView === container) container.tag = null else (heraBannerView.parent as ViewGroup).removeView(heraBannerView)

                // With the tagged view gone, this second call takes the creation branch, so it
                // recurses only once.
                return getOrCreateBanner(container, action, activity, adUnitId,tag, binder)
            }
        }

    }

    companion object {
        const val TAG = "HERA_NATIVE_BANNER"
    }
}
