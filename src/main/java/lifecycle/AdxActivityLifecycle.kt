/*
 * Tracks the most recently resumed activity; register adds this callback object to the application
 * once.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the app's activities for the ad module: the one in front (resumed), kept weakly.
 * Registering again is a no-op.
 */
object AdxActivityLifecycle : Application.ActivityLifecycleCallbacks {
    private var registered = false
    /**
     * Weak, so the tracked activity can still be collected once gone.
     */
    private var top: WeakReference<Activity>? = null

    @JvmStatic
    fun register(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(this)
    }

    fun topActivity(): Activity? = top?.get()

    override fun onActivityResumed(activity: Activity) {
        // Pausing keeps it; only a later resume of another activity or its own destruction changes
        // it.
        top = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only for the tracked activity, so destroying an older one leaves the newer one
        // in place.
        if (top?.get() === activity) top = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
