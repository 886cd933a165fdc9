package hera.lifecycle

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 *
 * Runs blocks of code that need an [Activity]. A block pushed while no activity is available
 * is queued and run when an activity is set.
 *
 * @property activity : Reference to the activity object, kept as a [WeakReference]. Setting it
 * runs every queued block.
 */
class JobRunner {

    var activity: WeakReference<Activity> = WeakReference(null)
        set(value) {
            field = value
            // Every assignment tries the queue, even an empty reference.
            runQueue()
        }
    private val queue = LinkedList<(Activity) -> Unit>()

    /**
     *
     * This function is used for executing methods(performing tasks) depending on UI,
     * First argument of these method is [Activity]. You have to enter tasks into [block].
     *
     * This method checks whether [activity] object is null or not.
     *
     * @param block: It is a block of code which is defined as a lambda function. This function
     * will be executed immediately if [activity] is not null. On the other hand, when activity is
     * null, it will save the [block] for running when activity is not null anymore.
     *
     */
    fun push(block: (Activity) -> Unit) {
        val activity = activity.get()
        if (activity == null) {
            // push adds at the head and pop takes from the head. Queued blocks run newest first.
            queue.push(block)
        } else {
            block.invoke(activity)
        }
    }

    private fun runQueue() {
        activity.get()?.let { activity ->
            // Setting an activity with nothing queued is a no-op.
            while (queue.isNotEmpty()) queue.pop().invoke(activity)
        }
    }
}
