/*
 * A single mutable handler slot: whoever offers a local ad assigns handler, and callers read it
 * through getLocalAdHandler, treating null as nothing to show.
 */
package adcallback

import android.app.Activity

/**
 * What the app shows in place of a reward video while its local ad switch is off (a debug
 * setting): a handler set by whoever offers one; none is set in this tree, so nothing is shown.
 */
object AdCallbacks {
    fun interface LocalAdHandler {
        fun show(activity: Activity)
    }

    var handler: LocalAdHandler? = null

    fun getLocalAdHandler(): LocalAdHandler? = handler
}
