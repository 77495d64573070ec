/*
 * Checks TimeUtil's clock helpers: server time read through HttpServerTimeUtil, the wait until the
 * next midnight measured on that server clock, and two ways of splitting a millisecond duration.
 */
package com.yb.basic.util

import com.misano.lib.httpktx.util.HttpServerTimeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {

    @Test
    fun readsTheServerClockAndCountsToItsNextMidnight() {
        val before = System.currentTimeMillis()
        assertTrue(TimeUtil.getServerTime(HttpServerTimeUtil) >= before)

        val lateEvening = Calendar.getInstance().apply {
            set(2026, Calendar.MARCH, 1, 23, 59, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Once the address is registered under SERVER_TIME_KEY, a time reported for a URL under it
        // becomes the server clock, and 23:59:00 then leaves 60,000 ms until midnight.
        HttpServerTimeUtil.registerHttpAddress(TimeUtil.SERVER_TIME_KEY, "https://time.app.example/mapi/")
        HttpServerTimeUtil.updateServerTime("https://time.app.example/mapi/global/get_global_info", lateEvening, 50)

        val now = getServerTime(HttpServerTimeUtil)
        assertTrue(now - lateEvening in 0..1_000)
        assertEquals(now.toDouble(), HttpServerTimeUtil.serverTimeMillis().toDouble(), 1_000.0)
        assertEquals(60_000.0, TimeUtil.getMillisUntilMidnight().toDouble(), 1_000.0)
    }

    @Test
    fun splitsADurationIntoHoursMinutesAndSeconds() {
        // 3,723,999 ms is 3,723 s, which splits into 1 h, 2 min and 3 s with the 999 ms dropped.
        // 90,000,000 ms is 25 h, because hours don't wrap at 24.
        assertEquals(Triple(1L, 2L, 3L), TimeUtil.splitDuration(3_723_999))
        assertEquals(Triple(25L, 0L, 0L), TimeUtil.toHourMinuteSecond(90_000_000))
    }
}
