package com.teldetro.aresbus

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Records what the Ares bus delivers, running the main looper (where it delivers) while waiting. */
class AresBusRecorder : BaseAresListener {
    val events = mutableListOf<Any>()

    init {
        disposableListener("TEST_RECORDER")
    }

    override fun listener(event: Any) {
        events.add(event)
    }

    fun <T> await(timeoutMs: Long = 5000, pick: (Any) -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            events.firstNotNullOfOrNull(pick)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no such event on the Ares bus; got $events")
    }
}
