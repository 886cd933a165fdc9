/*
 * The no-network provider uses this for native ads. Every method is a no-op with Unit as the
 * loader type, so show leaves the container and its children as they were and never reads the
 * binder's renderers.
 */
package hera.manager.provider.dummy

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import hera.manager.provider.base.HeraBinder
import hera.manager.provider.base.NativeMediationManager

/**
 * No native ad: nothing loads and nothing is placed.
 */
object DefaultNativeManager : NativeMediationManager<Unit> {
    /**
     * onLoaded is never invoked, so a caller that waits on it gets no callback.
     */
    override fun initialize(activity: Activity, adId: String, action: String, onLoaded: (() -> Unit)?) {}

    /**
     * The container is not cleared, unlike a network manager that places an ad.
     */
    override fun show(activity: ComponentActivity, adUnitId: String, action: String, tag: String, container: ViewGroup, binder: HeraBinder) {}

    override fun show(fragment: Fragment, adUnitId: String, action: String, tag: String, container: ViewGroup, binder: HeraBinder) {}

    /**
     * An observer with no annotated handlers, so it reacts to no lifecycle event.
     */
    override fun getObserver(banner: Unit) = object : LifecycleObserver {}

    override fun loadAdIntoBanner(banner: Unit, action: String, adUnitId: String, tag: String) {}

    /**
     * Returns Unit whatever the binder holds, including no renderers at all.
     */
    override fun getOrCreateBanner(
        container: ViewGroup,
        action: String,
        activity: ComponentActivity,
        adUnitId: String,
        tag: String,
        binder: HeraBinder
    ) = Unit
}
