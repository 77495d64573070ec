/*
 * Reads an asset file as text; any failure to open or read gives an empty string.
 */
package helper

import android.content.Context

object AppUtils {
    /** The text of an asset file, "" when the app has none of that name. */
    @JvmStatic
    fun readAsset(context: Context, name: String): String =
        runCatching { context.assets.open(name).bufferedReader().use { it.readText() } }.getOrDefault("")
}
