/*
 * Uses the application context from BaseApplication; the result is null when the clipboard holds
 * nothing.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.yb.basic.base.BaseApplication

/** The system clipboard's primary clip. */
object ClipboardUtil {
    fun primaryClip(): ClipData? =
        (BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
}
