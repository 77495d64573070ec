package toast

import android.widget.Toast
import appinit.AppContextHolder

/**
 * Shows a toast from the application context, so it can be called without an activity.
 */
object ToastUtil {
    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(AppContextHolder.get(), text, duration).show()
    }
}
