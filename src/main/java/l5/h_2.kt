/*
 * Status bar helpers for an activity's window, each applied through WindowCompat.
 */
package l5

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Status bar helper: [n] lays the content under a transparent status bar, [m] picks dark status
 * bar icons for a light page or light icons for a dark one.
 */
object h_2 {
    @JvmStatic
    fun n(activity: Activity) {
        // The content then draws under the status bar, so the page must leave room for it itself.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun m(activity: Activity, isLightStatusBar: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = isLightStatusBar
    }
}
