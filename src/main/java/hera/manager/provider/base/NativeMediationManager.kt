/*
 * Declares the contract for a network's native-ad manager: set-up from an activity, then showing
 * into a container from an activity or a fragment host, with each banner found or created for its
 * container and paired with a lifecycle observer.
 */
package hera.manager.provider.base

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

/**
 * A network's native ads [Banner], drawn into a container view with the layouts of a [HeraBinder].
 */
interface NativeMediationManager<Banner> {
    fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?)

    fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, container: ViewGroup, binder: HeraBinder)

    fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, container: ViewGroup, binder: HeraBinder)

    fun getObserver(banner: Banner): LifecycleObserver

    fun loadAdIntoBanner(banner: Banner, action: String, adUnitId: String, tag: String)

    /**
     * Unlike the banner manager's, creation takes the HeraBinder, which holds the native ad
     * layouts.
     */
    fun getOrCreateBanner(
        container: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String,
        binder: HeraBinder
    ): Banner
}
