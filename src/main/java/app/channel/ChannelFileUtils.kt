/*
 * A missing asset or a read failure gives null; an empty file also gives null, and a blank first
 * line gives an empty string.
 */
package app.channel

import android.content.Context

object ChannelFileUtils {
    /** The first line of the "channel" asset file, or null when the app ships none. */
    fun getChannelFromFile(context: Context): String? = runCatching {
        context.assets.open("channel").bufferedReader().use { it.readLine()?.trim() }
    }.getOrNull()
}
