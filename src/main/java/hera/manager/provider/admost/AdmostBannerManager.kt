/*
 * Shows AdMost banners inside a caller's ViewGroup, reusing a banner already placed there when
 * possible. Each show call runs on the main thread: it finds or creates the banner, asks it to
 * load, and ties it once to the host's lifecycle so it resumes, pauses and is destroyed with that
 * host. A banner is found again through two tags on its view: a plain marker tag for lookup and a
 * keyed tag holding the AdMostView itself. Listener callbacks log, and they publish failure and
 * click events through Hera.
 */
package hera.manager.provider.admost

import admost.sdk.AdMostView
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
import hera.manager.provider.base.BannerMediationManager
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

internal class AdmostBannerManager:
BannerMediationManager<AdMostView>, Loggable {

    /**
     * The banners already tied to a host's lifecycle, so a reused one gets no second observer.
     */
    private val observed = Collections.newSetFromMap(WeakHashMap<AdMostView, Boolean>())

    /**
     * Nothing is prepared ahead of time here; the callback, if given, fires at once.
     */
    override fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?){
        onLoaded?.invoke()
    }

    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, view: ViewGroup) {
        // Views may only be touched on the main thread; GlobalScope ties the work to no host, and
        // any error is logged rather than thrown to the caller.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val banner = getOrCreateBanner(
                    view,
                    action,
                    activity,
                    adUnitId,
                    tag,
                )

                loadAdIntoBanner(
                    banner,
                    action,
                    adUnitId,
                    tag,
                )
                // add returns false for a banner already in the weak set, so showing the same
                // banner again adds no second observer; entries vanish once a banner is
                // garbage-collected.
                if (observed.add(banner)) activity.lifecycle.addObserver(getObserver(banner))
            } catch (exception: Throwable) {
                Logger.err("HERA", exception.message, exception)
            }
        }
    }

    override fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, view: ViewGroup) {
        GlobalScope.launch(Dispatchers.Main) {
            try {

                // requireActivity throws if the fragment is detached, and the catch below logs
                // that.
                val banner = getOrCreateBanner(
                    view,
                    action,
                    fragment.requireActivity(),
                    adUnitId,
                    tag,
                )

                loadAdIntoBanner(
                    banner,
                    action,
                    adUnitId,
                    tag,
                )

                if (observed.add(banner)) fragment.lifecycle.addObserver(getObserver(banner))
            } catch (t: Throwable) {
                Logger.err("HERA", t.message, t)
            }
        }
    }

    /**
     * Each host event is forwarded to the matching banner call, so the banner is destroyed when
     * the host reaches ON_DESTROY.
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
        adUnitId: String,
        tag: String,
    ) {
        // The SDK load receives only the tag.
        banner.load(tag)
    }

    override fun getOrCreateBanner(
        view: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String,
    ): AdMostView {
        // id is the key under which the AdMostView object is stored on its view.
        val id = getId(activity, "ADMOST_CONFIG")
        // findViewWithTag checks the container itself before its descendants, so the marker may be
        // found on view itself, a case handled below.
        val hostView = view.findViewWithTag<View>(ADMOST_BANNER_KEY)
        val banner: AdMostView

        if (hostView == null) {
            Logger.log(this::class.java.simpleName, "$action - No banner found in layout", null)
            // The listener captures action, so events from this banner keep reporting the action
            // of the call that created it, even when later calls reuse the banner with another
            // action.
            banner = AdMostView(activity, adUnitId, object : AdMostViewListener {
                override fun onReady(networkName: String, ecpm: Int, adView: View) {
                    Logger.log(
                        this@AdmostBannerManager::class.java.simpleName,
                        "$action - onReady - $networkName - $ecpm",
                        null,
                    )
                }

                override fun onFail(errorCode: Int) {
                    Logger.log(
                        this@AdmostBannerManager::class.java.simpleName,
                        "$action - onFail - $errorCode",
                        null,
                    )
                    Hera.publish(
                        EventModel(
                            MediationEvent.AD_FAILED.value,
                            "On Fail : $action",
                            AdConfig.BannerAd(
                                action,
                            ),
                        ),
                    )
                }

                override fun onClick(networkName: String) {
                    Logger.log(
                        this@AdmostBannerManager::class.java.simpleName,
                        "$action - onClick - $networkName",
                        null,
                    )
                    Hera.publish(
                        EventModel(
                            MediationEvent.AD_CLICKED.value,
                            "On Clicked : $action",
                            AdConfig.BannerAd(
                                action,
                            ),
                        ),
                    )
                }
            }, null)
            // Keep the banner on its view so it can be found again in this layout
            banner.view.setTag(id, banner)
            // The marker is set after the keyed tag so that lookups by marker find this view;
            // together the two tags let the else branch below recover the banner.
            banner.view.tag = ADMOST_BANNER_KEY
            view.addView(banner.view)
            Logger.log(this::class.java.simpleName, "$action - Banner added to layout", null)
        } else {
            // A marked view without an AdMostView under the keyed tag is taken out of its parent (a
            // mark on the container itself is cleared), and the lookup starts over.
            if (hostView.getTag(id) is AdMostView) {
                Logger.log(this::class.java.simpleName, "$action - There is already a banner in layout", null)
                banner = hostView.getTag(id) as AdMostView
            } else {
                Logger.log(this::class.java.simpleName,
                    "$action - There is a Hera banner but it is not correct type, it is going to be removed", null)
                // Each pass clears or removes one stale marked view, so the recursion ends once it
                // reaches a valid banner or no marker remains and a new banner is created.
                if (hostView === view) view.tag = null else (hostView.parent as ViewGroup).removeView(hostView)
                banner = getOrCreateBanner(
                    view,
                    action,
                    activity,
                    adUnitId,
                    tag,
                )
            }
        }

        return banner
    }


    companion object{
        /**
         * Plain marker tag shared by every banner this manager places.
         */
        private const val ADMOST_BANNER_KEY = "HERA_BANNER"
    }
}
