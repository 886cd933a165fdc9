package hera.models

/**
 * The events Hera publishes; subscribers compare [EventModel.type] with [value].
 */
enum class MediationEvent {
    HERA_READY,
    AD_LOADED,
    AD_FAILED,
    AD_SHOWED,
    AD_CLOSED,
    AD_CLICKED,
    AD_COMPLETED;

    val value: String
        get() = name
}
