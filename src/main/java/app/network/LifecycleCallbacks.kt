package app.network

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle hook of the ads SDK. Kind 0 runs [onDestroyed] when an activity is destroyed, so
 * pending ad callbacks of that screen are dropped.
 */
class LifecycleCallbacks(private val kind: Int, private val onDestroyed: () -> Unit) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        if (kind == 0) onDestroyed()
    }
}
