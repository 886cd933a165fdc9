/*
 * A base activity that applies a theme, inflates a data-bound layout and reacts to Momus listener
 * callbacks. onCreate sets the theme, registers the activity as a lifecycle observer and inflates
 * the layout. The start and stop events then drive listener registration. Rating selections go on
 * to Momus, and the actions of a finished rating open either the Desk360 SDK or the store page.
 */
package com.teldetro.momus.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.momus.Momus
import com.teldetro.momus.data.model.MomusRateType
import com.teldetro.momus.data.model.MomusScreenType
import com.teldetro.momus.event.MomusListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class MomusActivity<VDB: ViewDataBinding> : AppCompatActivity(),MomusListener {

    /**
     * Null until onCreate inflates the layout through DataBindingUtil.
     */
    var binding: VDB? = null

    abstract fun momusType(): MomusScreenType

    abstract fun provideLayoutId(): Int

    abstract fun dialogTheme(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme from dialogTheme must be set before super.onCreate so the window and the
        // inflated views use it.
        setTheme(dialogTheme())
        super.onCreate(savedInstanceState)
        // Registering as an observer is what makes the OnLifecycleEvent methods below run on start
        // and stop.
        lifecycle.addObserver(this)
        binding = DataBindingUtil.setContentView(this, provideLayoutId())
    }

    override fun onMomusRateSelected(selectedRating: Int) {
        super.onMomusRateSelected(selectedRating)
        // The rating request runs in a GlobalScope coroutine, which is not tied to this activity's
        // lifecycle.
        GlobalScope.launch {
            Momus.changeRatingBarRequest(selectedRating)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun registerAttributionListener() {
        super.registerAttributionListener()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun unRegisterAttributionListener() {
        super.unRegisterAttributionListener()
    }

    override fun onMomusError(message: String) {
        super.onMomusError(message)
    }

    override fun onMomusRateResult(isCompleted: Boolean, actions: List<String>?) {
        super.onMomusRateResult(isCompleted, actions)
        actions?.let {
            // Actions are matched as whole list elements. If both are present, desk360 wins
            // because when takes the first matching branch. Null actions do nothing.
            when {
                it.contains("desk360") -> Desk360SDK.start()
                it.contains("store") -> openStore()
            }
        } ?: return
    }

    private fun openStore() {
        // Opens the store app for this package, and falls back to the web page when no activity
        // can handle the market URI.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    override fun onMomusFetchStatus(type: MomusRateType?, isFetching: Boolean) {
        super.onMomusFetchStatus(type, isFetching)
    }
}
