/*
 * Puts a MoPub banner into a host container and loads an ad into it, reusing a view tagged
 * "HERA_BANNER" when that view is already a MoPubView. Each show overload switches to the main
 * thread, finds or creates the banner, attaches a listener, and then loads an ad. The listener
 * logs every callback and publishes failure and click events through Hera. The first time a banner
 * appears in the observed set, it gets a lifecycle observer that destroys it on ON_DESTROY.
 * Separately, initialize starts the MoPub SDK and reports completion through onLoaded.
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
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import hera.Hera
import hera.manager.provider.base.BannerMediationManager
import hera.models.AdConfig
import hera.models.EventModel
import hera.models.MediationEvent
import hera.utils.Loggable
import hera.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.WeakHashMap

class MopubBannerManager : BannerMediationManager<MoPubView>, Loggable {
    /**
     * The banners already tied to a host's lifecycle, so a reused one gets no second observer.
     */
    private val observed = Collections.newSetFromMap(WeakHashMap<MoPubView, Boolean>())

    override fun initialize(
        activity: Activity,
        adId: String,
        action: String,
        onLoaded: (() -> Unit)?
    ) {
        val sdkConfiguration = SdkConfiguration.Builder(adId).build()
        // onLoaded runs from the SDK's completion callback, so it fires after initialization
        // finishes rather than when this method returns; a null callback is skipped.
        MoPub.initializeSdk(activity, sdkConfiguration) {
            onLoaded?.invoke()
        }
    }

    override fun show(
        activity: ComponentActivity,
        adUnitId: String,
        action: String,
        tag: String,
        view: ViewGroup
    ) {
        // View creation and insertion happen on the main dispatcher, and show returns before the
        // banner exists or starts loading.
        GlobalScope.launch(Dispatchers.Main) {
            getOrCreateBanner(view, action, activity, adUnitId, tag).also { banner ->
                loadAdIntoBanner(banner, action, adUnitId, tag)
                // Destroys the banner when the activity is destroyed.
                if (observed.add(banner)) activity.lifecycle.addObserver(getObserver(banner))
            }
        }
    }

    override fun show(
        fragment: Fragment,
        adUnitId: String,
        action: String,
        tag: String,
        view: ViewGroup
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // requireActivity throws if the fragment is detached by the time the coroutine runs;
            // the activity is used only to construct a new banner.
            getOrCreateBanner(
                view,
                action,
                fragment.requireActivity(),
                adUnitId,
                tag
            ).also { banner ->
                loadAdIntoBanner(banner, action, adUnitId, tag)
                // The banner is tied to the fragment's lifecycle, so it is destroyed with the
                // fragment even while the activity lives on.
                if (observed.add(banner)) fragment.lifecycle.addObserver(getObserver(banner))
            }
        }
    }

    override fun getObserver(banner: MoPubView): LifecycleObserver {
        return object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destroyBanner() {
                banner.destroy()
            }
        }
    }

    override fun loadAdIntoBanner(
        banner: MoPubView,
        action: String,
        adUnitId: String,
        tag: String
    ) {
        // The listener is replaced on every load, so a reused banner reports under the most recent
        // action.
        banner.bannerAdListener = object : MoPubView.BannerAdListener {
            override fun onBannerLoaded(banner: MoPubView) {
                Logger.log(this@MopubBannerManager::class.java.simpleName, "$action - onBannerLoaded", null)
            }

            override fun onBannerFailed(banner: MoPubView?, error: MoPubErrorCode?) {
                Logger.log(this@MopubBannerManager::class.java.simpleName, "$action - onBannerFailed: $error", null)
                // The message is error?.name.toString(), so a null error code is published as the
                // text "null".
                Hera.publish(
                    EventModel(
                        event = MediationEvent.AD_FAILED.value,
                        message = error?.name.toString(),
                        adConfig = AdConfig.BannerAd(action = action)
                    )
                )
            }

            override fun onBannerExpanded(banner: MoPubView?) {
                Logger.log(this@MopubBannerManager::class.java.simpleName, "$action - onBannerExpanded", null)
            }

            override fun onBannerCollapsed(banner: MoPubView?) {
                Logger.log(this@MopubBannerManager::class.java.simpleName, "$action - onBannerCollapsed", null)
            }

            override fun onBannerClicked(banner: MoPubView?) {
                Logger.log(this@MopubBannerManager::class.java.simpleName, "$action - onBannerClicked", null)
                Hera.publish(
                    EventModel(
                        event = MediationEvent.AD_CLICKED.value,
                        message = "Ad Clicked",
                        adConfig = AdConfig.BannerAd(action = action)
                    )
                )
            }
        }
        // MATCH_VIEW sizes the ad to the view itself, which a newly created banner sets to fill
        // its parent.
        banner.setAdSize(MoPubView.MoPubAdSize.MATCH_VIEW)
        banner.adUnitId = adUnitId
        banner.loadAd()
    }

    /**
     * findViewWithTag checks the container itself before its descendants, and the result decides
     * between three cases: nothing found, a usable MoPubView, or a tagged view of another type.
     */
    override fun getOrCreateBanner(
        view: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String
    ): MoPubView = when (val banner = view.findViewWithTag<View>("HERA_BANNER")) {
        null -> {
            Logger.log(this::class.java.simpleName, "$action - No banner found in layout", null)
            val mopubBanner = MoPubView(activity)
            mopubBanner.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            mopubBanner.tag = "HERA_BANNER"
            view.addView(mopubBanner)
            Logger.log(this::class.java.simpleName, "$action - Banner added to layout", null)
            mopubBanner
        }
        is MoPubView -> {
            Logger.log(this::class.java.simpleName, "$action - There is already a banner in layout", null)
            banner
        }
        else -> {
            Logger.log(
                this::class.java.simpleName,
                "$action - There is a Hera banner but it is not correct type, it is going to be removed",
                null
            )
            // A tagged container cannot be removed from itself, so only its tag is cleared; a
            // tagged child is detached from its parent instead.
            if (banner === view) view.tag = null else (banner.parent as ViewGroup).removeView(banner)
            // The lookup runs again after the cleanup. For example, if the container was tagged,
            // the second pass finds either nothing, which adds a new banner, or a tagged
            // descendant, which is handled the same way until none is left.
            getOrCreateBanner(view, action, activity, adUnitId, tag)
        }
    }
}
