package hera.manager.provider.base

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

/**
 * A network's banners [Banner], placed into a container view and tied to the host's lifecycle.
 */
interface BannerMediationManager<Banner> {
    fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?)

    fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, view: ViewGroup)

    fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, view: ViewGroup)

    fun getObserver(banner: Banner): LifecycleObserver

    fun loadAdIntoBanner(banner: Banner, action: String, adUnitId: String, tag: String)

    /**
     * The banner already in [view], or a new one added to it.
     */
    fun getOrCreateBanner(view: ViewGroup, action: String, activity: ComponentActivity, adUnitId: String, tag: String): Banner
}
