package app.main.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered with the application, it counts the started activities and runs each of
 * onAppStartsListeners when the app comes back to the foreground, i.e. when an activity starts
 * while none was started before, after the first start of the process.
 */
class AppListener : Application.ActivityLifecycleCallbacks {

    val onAppStartsListeners: MutableList<() -> Unit> = mutableListOf()

    private var startedActivities = 0
    private var wentToBackground = false

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0 && wentToBackground) {
            // A copy, so a listener may remove itself while the list is walked.
            onAppStartsListeners.toList().forEach { it() }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0 && !activity.isChangingConfigurations) {
            wentToBackground = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
