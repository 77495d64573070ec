package statusbar

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

object StatusBarHelper {
    /** The activity's content reaches under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
