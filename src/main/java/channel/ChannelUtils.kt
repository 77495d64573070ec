/*
 * Reads the channel through the library's Context.channel extension on each call; isHg matches the
 * uppercase "HG" case-sensitively anywhere in the name.
 */
package channel

import android.content.Context
import app.util2.channel

/**
 * The app package's channel, as the library reads it (app.util2.channel).
 */
object ChannelUtils {
    @JvmStatic
    fun getChannel(context: Context): String = context.channel

    /** A compliance ("HG") build: its channel name carries "HG". */
    @JvmStatic
    fun isHg(context: Context): Boolean = context.channel.contains("HG")
}
