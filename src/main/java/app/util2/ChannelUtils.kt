/*
 * Resolves the app's distribution channel by trying, in order, a channel file, TurboHelper,
 * ChannelReaderUtil and the CHANNEL_NAME manifest meta-data, taking the first non-empty value.
 * isOemDevice matches that channel against a fixed list of vendor names and prefixes.
 */
package app.util2

import android.content.Context
import com.kwai.monitor.payload.TurboHelper
import com.tencent.vasdolly.helper.ChannelReaderUtil
import app.channel.ChannelFileUtils
import app.util.AppUtils

val Context.channel: String
    get() {
        val channel = ChannelFileUtils.getChannelFromFile(this)
        if (!channel.isNullOrEmpty()) {
            return channel
        }

        val channel2 = TurboHelper.getChannel(this)
        if (!channel2.isNullOrEmpty()) {
            return channel2
        }

        val channel3 = ChannelReaderUtil.getChannel(this)
        if (!channel3.isNullOrEmpty()) {
            return channel3
        }

        // This is the last fallback, and its value is returned as is, even if empty.
        return channelFromMeta
    }

val Context.channelFromMeta: String
    get() = AppUtils.getMetaData(this, "CHANNEL_NAME")

val Context.isOemDevice: Boolean
    get() {
        val chl = this.channel
        if (chl.isEmpty()) {
            return false
        }
        val oemChannels = arrayOf("vivo", "oppo", "xiaomi", "huawei", "honor", "BD")
        // The match is exact and case-sensitive: "vivo" passes but "Vivo" does not, and the
        // prefixes catch names like "XM01".
        return oemChannels.contains(chl)
                || chl.startsWith("VI")
                || chl.startsWith("OP")
                || chl.startsWith("XM")
                || chl.startsWith("HW")
                || chl.startsWith("HN")
    }
