package hera.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activity on screen for Hera, which needs one to fetch its config and start the ad
 * network. The app registers it once: `registerActivityLifecycleCallbacks(HeraActivityLifecycleCallback)`.
 * Blocks given to [runWithActivity] before any activity exists wait until one is created.
 */
object HeraActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
    private val jobRunner = JobRunner()

    fun runWithActivity(block: (Activity) -> Unit) {
        jobRunner.push(block)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        jobRunner.activity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        jobRunner.activity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (jobRunner.activity.get() === activity) jobRunner.activity = WeakReference(null)
    }
}
