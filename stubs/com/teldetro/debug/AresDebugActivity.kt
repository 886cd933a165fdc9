// Stand-in for the maker's debug-menu SDK (com.teldetro.debug), which is wholly absent from the
// first commit and cannot be had: an AresActivity (binding, cache manager, Ares bus events) that
// also watches for a shake while in front and passes each one, with its count, to onDeviceShake.
package com.teldetro.debug

import androidx.databinding.ViewDataBinding

import com.teldetro.ares.base.AresActivity

abstract class AresDebugActivity<T : ViewDataBinding> : AresActivity<T>() {

    private val shakeDetector by lazy { ShakeDetector(this) { onDeviceShake(it) } }

    /** Whether this build is a debug build of the app; the shake works either way. */
    abstract fun isDebugApp(): Boolean

    abstract fun onDeviceShake(shakeCount: Int)

    override fun onResume() {
        super.onResume()
        shakeDetector.start()
    }

    override fun onPause() {
        shakeDetector.stop()
        super.onPause()
    }
}
