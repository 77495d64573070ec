/*
 * guard is a plain settable slot; current() returns whatever was last assigned, null when nothing
 * is, so callers check before attaching.
 */
package api

import android.app.Activity

/**
 * The guard the app may hand in to wrap an activity while a reward ad is on its way; none by
 * default.
 */
object ShowGuardProvider {
    interface ShowGuard {
        fun attach(activity: Activity)
        fun detach()
    }

    var guard: ShowGuard? = null

    fun current(): ShowGuard? = guard
}
