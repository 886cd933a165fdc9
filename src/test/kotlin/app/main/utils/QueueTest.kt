/*
 * Checks that Queue yields its items newest first, so building it from a, b, c yields c, b, a, and
 * that retainAll and removeAll change the queue itself and return true when they remove something.
 */
package app.main.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QueueTest {

    @Test
    fun iterationRetainAllAndRemoveAllWorkOnTheQueueItself() {
        val (a, b, c) = listOf("a", "b", "c").map { arrayListOf(it) }
        val queue = Queue(listOf(a, b, c))
        assertEquals(listOf(c, b, a), queue.iterator().asSequence().toList())
        assertTrue(queue.retainAll(listOf(a, c)))
        assertEquals(listOf(c, a), queue.iterator().asSequence().toList())
        assertTrue(queue.removeAll(listOf(b, c)))
        assertEquals(listOf(a), queue.iterator().asSequence().toList())
    }
}
