package hera.models

/**
 * One event on the Hera stream. [type] is a [MediationEvent.value]; [adConfig] names the ad it
 * is about, null for HERA_READY.
 */
data class EventModel(
    val event: String,
    val message: String?,
    val adConfig: AdConfig?
) {
    val type: String
        get() = event
}
