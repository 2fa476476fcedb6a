package app.messaging

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.logDebug
import app.tags.Tagged

/**
 * Follows every activity of the application from the start (AppComponent registers it): each step
 * of an activity's lifecycle goes to the app's log, so a log upload shows which screens the user
 * went through before a failure.
 */
class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks, Tagged {

    override fun getTag(): String = "ActivityLifecycle"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logDebug("${activity.javaClass.simpleName} created, restored=${savedInstanceState != null}")
    }

    override fun onActivityStarted(activity: Activity) {
        logDebug("${activity.javaClass.simpleName} started")
    }

    override fun onActivityResumed(activity: Activity) {
        logDebug("${activity.javaClass.simpleName} resumed")
    }

    override fun onActivityPaused(activity: Activity) {
        logDebug("${activity.javaClass.simpleName} paused")
    }

    override fun onActivityStopped(activity: Activity) {
        logDebug("${activity.javaClass.simpleName} stopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        logDebug("${activity.javaClass.simpleName} saves its state")
    }

    override fun onActivityDestroyed(activity: Activity) {
        logDebug("${activity.javaClass.simpleName} destroyed, finishing=${activity.isFinishing}")
    }
}
