package com.teldetro.momus.event

import androidx.lifecycle.LifecycleObserver
import com.teldetro.momus.data.model.MomusRateType

/**
 * Receives Momus events. Implementors observe a lifecycle and call register/unRegister on
 * ON_START/ON_STOP; the other methods are called on the main thread while registered.
 */
interface MomusListener : LifecycleObserver {

    fun registerAttributionListener() {
        MomusEventNotifier.subscribe(this)
    }

    fun unRegisterAttributionListener() {
        MomusEventNotifier.unsubscribe(this)
    }

    fun onMomusRateSelected(rate: Int) {}

    fun onMomusError(message: String) {}

    fun onMomusRateResult(isCompleted: Boolean, actions: List<String>?) {}

    fun onMomusFetchStatus(type: MomusRateType?, isFetching: Boolean) {}
}
