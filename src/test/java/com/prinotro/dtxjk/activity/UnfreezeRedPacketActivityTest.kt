/*
 * Checks the red-packet unfreeze screen with video playback replaced. watchedVideos registers a
 * dynamic proxy as the IAdSdkCore service; it records each video's third argument in videos and
 * answers as a video watched to its end. One test reads the initial texts, taps once to move
 * progress from 0% to 10%, and opens the rule dialog. The other uses up the five daily speedups
 * through GlobalCore before the screen opens. The proxy must be registered before unfreeze() opens
 * the screen.
 */
package com.prinotro.dtxjk.activity

import android.widget.TextView
import com.airbnb.lottie.LottieDrawable
import com.prinotro.dtxjk.ScreenTestSupport
import com.prinotro.dtxjk.ScreenTestSupport.freshUser
import com.prinotro.dtxjk.ScreenTestSupport.io
import com.prinotro.dtxjk.ScreenTestSupport.open
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.prinotro.dtxjk.util.GlobalCore
import com.yb.basic.util.ServiceLocator
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.dialog.CommonRuleDialog
import com.yb.common.interfaces.IAdSdkCore
import com.yb.common.util.AppRouter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UnfreezeRedPacketActivityTest {
    private val videos = mutableListOf<String>()

    /** The ad wrapper (util/AdSdkUtil) is another part: a video that is watched to its end reports the reward as the app does. */
    private fun watchedVideos() = ServiceLocator.registerService(IAdSdkCore::class.java,
        Proxy.newProxyInstance(IAdSdkCore::class.java.classLoader, arrayOf(IAdSdkCore::class.java)) { _, m, args ->
            if (m.name != "watchVideoAd") return@newProxyInstance null
            // The third argument is recorded before the answer is built; for this screen it is
            // expected to be rv008.
            videos += args[2] as String
            ScreenTestSupport.watchedToItsEnd(args)
        } as IAdSdkCore)

    private fun unfreeze() = open(UnfreezeRedPacketActivity::class.java) { AppRouter.openUnfreezeRedPacket() }.binding

    @After
    fun signOut() = ScreenTestSupport.signOut()

    @Test
    fun aWatchedVideoAdvancesTheUnfreezeProgress() {
        freshUser("unfreeze")
        watchedVideos()
        val b = unfreeze()
        until { b.tvProgress.text == "0%" }
        assertEquals(listOf("8.88元", "7天后过期", "今日可加速5次，剩余5次"),
            listOf(b.tvAmount.text, b.tvLeftDays.text, b.tvUnfreezeProgress.text).map { it.toString() })
        // The tap is repeated on each poll until the proxy has recorded a video, and the loop
        // stops at the first one, so exactly one video counts.
        until { b.ivOperation.performClick(); videos.size == 1 }
        until { b.tvProgress.text == "10%" }
        assertEquals(listOf("rv008"), videos)
        assertEquals(10, b.pbProgress.progress)
        assertEquals("今日可加速5次，剩余4次", b.tvUnfreezeProgress.text.toString())
        (b.ivProgressAnim.drawable as LottieDrawable).endAnimation()   // its last frame (frames don't advance here)
        // The increase label matches the single 10% step just made.
        assertEquals("+10%", b.tvIncreaseProgress.text.toString())

        b.tvRule.performClick()
        until { ShadowDialog.getLatestDialog() is CommonRuleDialog }
        val rule = ShadowDialog.getLatestDialog().findViewById<TextView>(com.yb.common.R.id.tvContent)!!
        assertTrue(rule.text.contains("8.88元"))
    }

    @Test
    fun afterTheDailyVideosATapPlaysNoVideo() {
        freshUser("unfreeze-daily")
        watchedVideos()
        // Five speedups of 10% each are reported through GlobalCore rather than the screen. None
        // of them reaches the proxy, as the empty videos list at the end requires.
        repeat(5) { io { GlobalCore.watchVideo(VideoAdTypeEnum.UNFREEZE, 100, "") } }
        val b = unfreeze()
        // Five speedups at 10% each give 50%.
        until { b.tvProgress.text == "50%" }
        assertEquals("明日再来", b.tvOperation.text.toString())
        // With no speedups left for the day, the tap must not start any video.
        b.ivOperation.performClick()
        assertTrue(videos.isEmpty())
    }
}
