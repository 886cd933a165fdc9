package com.teldetro.momus.event

import com.teldetro.momus.data.model.MomusRateType

/**
 * Everything Momus, its rating bar and its screens tell their listeners, carried by
 * MomusEventNotifier.
 */
sealed class MomusEvent {
    data class MomusFetchStatus(val type: MomusRateType?, val state: Boolean) : MomusEvent()
    data class MomusError(val message: String) : MomusEvent()
    data class MomusRateResult(val isSuccess: Boolean, val actions: List<String>) : MomusEvent()
    data class MomusRateSelected(val rate: Int) : MomusEvent()
}
