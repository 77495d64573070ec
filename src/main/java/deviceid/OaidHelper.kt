/*
 * Reads the OAID through OneTrack's OaidManager on a new thread and reports it, or the failure, to
 * the callback.
 */
package deviceid

import android.content.Context
import com.xiaomi.onetrack.util.oaid.OaidManager
import com.yb.adx.util.OaidCallback
import kotlin.concurrent.thread

/**
 * The OAID without the MSA SDK: asked of the device's id services through OneTrack's OaidManager,
 * off the main thread; "" when the device offers none.
 */
object OaidHelper {
    @JvmStatic
    fun requestOaid(context: Context, callback: OaidCallback) {
        // Each call starts its own thread, and both callbacks run on it, not on the main thread.
        thread(name = "oaid") {
            try {
                callback.onResult(OaidManager.getInstance().getOaid(context) ?: "")
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }
}
