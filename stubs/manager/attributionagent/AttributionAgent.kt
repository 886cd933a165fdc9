// Stand-in for the maker's attribution agent (package manager.attributionagent, wholly absent from
// the first commit; the real one asks an install-attribution service, which cannot be reached
// here). Started once by the application, it answers as for an organic install, with no
// attributions, and publishes its one start-up DEEP_LINK_RESPONSE event, which the splash and the
// push helper wait for.
package manager.attributionagent

import manager.eventbus.EventBus
import manager.eventbus.EventModel

val EventModel.DEEP_LINK_RESPONSE: Int
    get() = "DEEP_LINK_RESPONSE".hashCode()

class DeepLinkResponse(val attributions: Map<String, String>)

object AttributionAgent {
    private val deepLinkResponse = DeepLinkResponse(emptyMap())
    private var started = false

    @get:JvmName("trackingAttributions")
    val allTrackingAttributions: Map<String, String>
        get() = emptyMap()

    fun getAllTrackingAttributions(): Map<String, String> = allTrackingAttributions

    fun getDeepLinkResponse(): DeepLinkResponse = deepLinkResponse

    /** Publishes the start-up DEEP_LINK_RESPONSE once per process. */
    @Synchronized
    fun start() {
        if (started) return
        started = true
        EventBus.publish(EventModel("DEEP_LINK_RESPONSE".hashCode(), deepLinkResponse))
    }
}
