/*
 * Base fragment that pairs a data binding with a view model. Once the view exists, it starts the
 * view model with itself as navigator. It hands logout, error, popup and yes/no prompts to the
 * hosting activity. A subscription change runs the inherited handling, then notifies the view
 * model.
 */
package com.teldetro.ares.base.extensions

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.teldetro.ares.base.AresFragment
import com.teldetro.ares.base.AresViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.data.model.BackendSubscriptionResult

abstract class AresViewModelFragment<B : ViewDataBinding, T : BaseNavigator, V : AresViewModel<T>> : AresFragment(),
    BaseNavigator {

    /**
     * Nothing here sets it, so reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    abstract val vm: V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after the superclass setup, so the view exists. The cast to T is unchecked at
        // runtime because of erasure.
        if (this is BaseNavigator) vm.start(this as T)
        else tryToFinish()
    }

    private fun tryToFinish() {
        activity?.finish()
    }

    // The hosting activity handles these; nothing happens while detached.
    override fun forceLogout(intent: Intent?) {
        activity?.let { (it as AresViewModelActivity<*, *, *>).forceLogout(intent) }
    }


    override fun unhandledError(message: String?) {
        // Each forward casts the host, so a host that is not an AresViewModelActivity throws
        // ClassCastException.
        activity?.let { (it as AresViewModelActivity<*, *, *>).unhandledError(message) }
    }

    fun showPopup(message: String, fatal: Boolean = false) {
        activity?.let { (it as AresViewModelActivity<*, *, *>).showPopup(message, fatal) }
    }

    override fun listenSubscriptionState(
        isPremium: Boolean,
        expire: String,
        data: BackendSubscriptionResult
    ) {
        super.listenSubscriptionState(isPremium, expire, data)
        vm.notifyChange()
    }

    override fun askUser(
        message: String,
        yesText: String?,
        noText: String?,
        yesClickListener: () -> Unit,
        noClickListener: () -> Unit
    ) {
        activity?.let {
            (it as AresViewModelActivity<*, *, *>).askUser(
                message, yesText, noText, yesClickListener, noClickListener
            )
        }
    }

}
