/*
 * Reads server time from HttpServerTimeUtil. From it, derives the time left until midnight and
 * splits durations into hours, minutes and seconds.
 */
package com.yb.basic.util

import com.misano.lib.httpktx.util.HttpServerTimeUtil
import java.util.Calendar

/**
 * Times on the server's clock. The app's HTTP set-up registers its server address with
 * HttpServerTimeUtil under [SERVER_TIME_KEY]; until a response has been timed, the device clock
 * stands in.
 */
object TimeUtil {
    const val SERVER_TIME_KEY = "AppServerTime"

    @JvmStatic
    fun getServerTime(util: HttpServerTimeUtil): Long = util.getServerTimeMillis(SERVER_TIME_KEY)

    /** Milliseconds from the server's now to the next midnight, in the device's time zone. */
    @JvmStatic
    fun getMillisUntilMidnight(): Long {
        val now = getServerTime(HttpServerTimeUtil)
        // Midnight is found by moving one day ahead and zeroing the time of day. For example, now
        // at 22:30:00 gives 1.5 hours, or 5,400,000 ms.
        val midnight = Calendar.getInstance().apply {
            timeInMillis = now
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return midnight.timeInMillis - now
    }

    /** Hours, minutes and seconds of a duration, e.g. 3_723_000 gives (1, 2, 3). */
    @JvmStatic
    fun splitDuration(millis: Long): Triple<Long, Long, Long> {
        // Only whole seconds are kept and the rest is dropped. Hours are not capped, so 90,000,000
        // ms gives (25, 0, 0).
        val seconds = millis / 1000
        return Triple(seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    @JvmStatic
    fun toHourMinuteSecond(millis: Long) = splitDuration(millis)
}

/**
 * Top-level shortcuts to TimeUtil.getServerTime for Kotlin callers.
 */
fun getServerTime(util: HttpServerTimeUtil) = TimeUtil.getServerTime(util)

fun HttpServerTimeUtil.serverTimeMillis() = TimeUtil.getServerTime(this)
