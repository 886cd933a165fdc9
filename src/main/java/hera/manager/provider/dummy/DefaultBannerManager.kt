/*
 * The provider with no ad network uses this for banners. Every method of BannerMediationManager
 * does nothing, and the banner type is Unit, so getOrCreateBanner returns Unit and
 * loadAdIntoBanner is given nothing to load into.
 */
package hera.manager.provider.dummy

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import hera.manager.provider.base.BannerMediationManager

/**
 * No banner: nothing loads and nothing is placed.
 */
object DefaultBannerManager : BannerMediationManager<Unit> {
    /**
     * onLoaded is never invoked, so a caller that waits on it for this banner gets no callback.
     */
    override fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {}

    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, view: ViewGroup) {}

    override fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, view: ViewGroup) {}

    /**
     * The observer has no annotated handlers, so adding it to a lifecycle reacts to no event.
     */
    override fun getObserver(banner: Unit) = object : LifecycleObserver {}

    override fun loadAdIntoBanner(banner: Unit, action: String, adUnitId: String, tag: String) {}

    override fun getOrCreateBanner(view: ViewGroup, action: String, activity: ComponentActivity, adUnitId: String, tag: String) = Unit
}
