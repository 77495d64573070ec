/*
 * Checks HttpServerTimeUtil's server clock. A name is registered with a base address, and only
 * responses from that address may set the name's server time. Among those, the sample from the
 * request with the shortest duration is kept. A name that was never registered falls back to the
 * device clock, so its time is at least the time read just before.
 */
package com.misano.lib.httpktx.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpServerTimeUtilTest {

    @Test
    fun keepsTheSampleOfTheFastestRequestPerHost() {
        val before = System.currentTimeMillis()
        assertTrue(HttpServerTimeUtil.getServerTimeMillis("unregistered") >= before)

        HttpServerTimeUtil.registerHttpAddress("app", "https://api.app.example/mapi/")
        HttpServerTimeUtil.updateServerTime("https://api.app.example/mapi/global/get_global_info", 1_000_000, 200)
        assertEquals(1_000_000, HttpServerTimeUtil.getServerTimeMillis("app"))

        // a slower request is ignored, a faster one replaces the sample, other hosts never count
        HttpServerTimeUtil.updateServerTime("https://api.app.example/mapi/a", 2_000_000, 500)
        HttpServerTimeUtil.updateServerTime("https://other.example/mapi/a", 3_000_000, 10)
        assertEquals(1_000_000, HttpServerTimeUtil.getServerTimeMillis("app"))
        HttpServerTimeUtil.updateServerTime("https://api.app.example/mapi/b", 4_000_500, 100)
        // The 100 ms request's 4,000,500 ms replaces the 200 ms sample and is read back as 4,000
        // whole seconds.
        assertEquals(4_000, HttpServerTimeUtil.getServerTimeSeconds("app"))
    }
}
