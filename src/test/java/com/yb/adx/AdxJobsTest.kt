package com.yb.adx

import androidx.appcompat.app.AppCompatActivity
import com.yb.adx.core.AdSdkCore
import com.yb.adx.util.DeviceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdxJobsTest {
    private lateinit var thrown: Throwable

    @Before
    fun setUp() {
        thrown = AdxTestEnv.start()!!
    }

    @After
    fun tearDown() = AdxTestEnv.stop()

    @Test
    fun initFetchesTheChannelInfoAndTheOaidAndStartsTopOn() {
        assertTrue(thrown is UnsatisfiedLinkError)
        assertTrue(DeviceUtil.getOaid().isNotEmpty())
        assertTrue(AdSdkCore.isSdkReady)
        assertTrue(AdSdkCore.isAdSwitchOn)
    }

    @Test
    fun rewardVideoPlaysToItsReward() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = Events()
        AdSdkCore.showRewardVideoAd(activity, "reward-test", events, null, events)
        AdxTestEnv.idle()
        AdxTestEnv.idle(5)
        AdxTestEnv.clickText(activity, "Close")
        assertEquals(listOf("loaded 12", "show", "close true"), events.log)
    }
}
