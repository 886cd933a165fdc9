package manager.eventbus

import io.reactivex.functions.Consumer
import manager.attributionagent.AttributionAgent
import manager.attributionagent.DEEP_LINK_RESPONSE
import org.junit.Assert.assertEquals
import org.junit.Test

/** The splash and the push helper subscribe after the attribution agent has announced itself. */
class EventBusTest {

    @Test
    fun aLateSubscriberStillGetsTheStartUpEventAndLaterOnesOnce() {
        AttributionAgent.start()
        val got = mutableListOf<Int>()
        val subscription = EventBus.subscribe(Consumer { got.add(it.type) })

        // SplashActivity waits for the type by its number.
        assertEquals(-1237606189, EventModel(0).DEEP_LINK_RESPONSE)
        assertEquals(listOf(-1237606189), got.filter { it == -1237606189 })

        EventBus.publish(EventModel(7))
        subscription.dispose()
        EventBus.publish(EventModel(7))
        assertEquals(1, got.count { it == 7 })
    }
}
