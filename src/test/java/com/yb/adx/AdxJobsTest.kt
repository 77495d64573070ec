/*
 * Runs the ad module end to end against AdxTestEnv's server. Each test starts the module, calls a
 * show or preload method on AdSdkCore, and advances queued work with AdxTestEnv.idle. It then
 * reads the Events recorder, passed as both the load and the show listener, whose log holds
 * entries such as "loaded <ecpm>", "show", "click" and "close true" in the order they came.
 * tearDown stops the environment after each test so module state does not carry over. Ad views are
 * reached by their visible text, their view type or the activity they start.
 */
package com.yb.adx

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.anythink.nativead.api.ATNativeAdView
import com.yb.adx.activity.AdvertTestActivity
import com.yb.adx.activity.SplashAdxActivity
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.core.AdSdkCore
import com.yb.adx.core.PreloadAd
import com.yb.adx.topon.natives.SelfRenderView
import com.yb.adx.util.DataStoreUtil
import com.yb.adx.util.DeviceUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdxJobsTest {
    /**
     * Lazy, so the activity is only built in tests that use it, and there after AdxTestEnv.start.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val events = Events()

    @After
    fun tearDown() = AdxTestEnv.stop()

    @Test
    fun initFetchesTheChannelInfoAndTheOaidAndStartsTopOn() {
        var channel: String? = null
        // start reports a failure of the initializer as its return value instead of throwing it.
        // The callback writes its first and third arguments into channel, so its contents show
        // whether and with what the callback ran.
        val thrown = AdxTestEnv.start { ascribe, _, compliant -> channel = ascribe + "/" + compliant }
        // the initializer registers the module and loads the MSA native library
        assertEquals(null, thrown)
        assertTrue(DeviceUtil.getOaid().isNotEmpty())
        assertTrue(AdSdkCore.isSdkReady)
        assertEquals("TopOnAdSdk", AdSdkCore.sdkCore.javaClass.simpleName)
        // Still null after start, so the callback did not run during initialization.
        assertEquals(null, channel)
        // the policy is fetched on first use and handed to the app's callback; the server names no
        // placements yet, so the app's own policy stands, with the package's channel (none here)
        assertTrue(AdSdkCore.isAdSwitchOn)
        assertEquals("/false", channel)
        // This placement ID is also the leagueCodeId the reward test later expects in the server
        // logs.
        assertEquals("b_reward_video", AdSdkCore.getPlacementId(AdTypeEnum.REWARD_VIDEO))
    }

    /** Starts the module, asks for the splash and builds the page it opens, as the host does. */
    private fun openSplashPage(): ActivityController<SplashAdxActivity> {
        AdxTestEnv.start()
        AdSdkCore.showSplashAd(events, events)
        // Lets the splash load finish and its page be started.
        AdxTestEnv.idle()
        // nextStartedActivity takes the start intent off the queue. Building the page from that
        // same intent gives it whatever extras the module put there.
        val intent = shadowOf(AdxTestEnv.app).nextStartedActivity
        assertEquals(SplashAdxActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(SplashAdxActivity::class.java, intent).setup()
        AdxTestEnv.idle()
        return page
    }

    @Test
    fun splashIsShownOnItsPageAndClosed() {
        val page = openSplashPage()
        assertEquals(listOf("loaded 30.0", "show"), events.log)
        // A longer idle lets the splash run out with no user action.
        AdxTestEnv.idle(3)
        assertTrue(page.get().isFinishing)
        // Destroying the page completes its lifecycle before the log is read.
        page.destroy()
        assertEquals(listOf("loaded 30.0", "show", "close true"), events.log)
    }

    // a tap on the shown splash is a click that ends the ad, and its page with it
    @Test
    fun aTapOnTheSplashEndsItsPage() {
        val page = openSplashPage()
        AdxTestEnv.clickText(page.get(), "Ad")
        AdxTestEnv.idle()
        assertTrue(page.get().isFinishing)
        page.destroy()
        assertEquals(listOf("loaded 30.0", "show", "click", "close true"), events.log)
    }

    @Test
    fun rewardVideoPlaysToItsReward() {
        AdxTestEnv.start()
        AdSdkCore.showRewardVideoAd(activity, "reward-test", events, null, events)
        AdxTestEnv.idle()
        assertEquals(listOf("loaded 12", "show"), events.log)
        assertEquals(12.5, events.shown!!.ecpm)
        // Lets the video play through before the close button is pressed.
        AdxTestEnv.idle(5)
        AdxTestEnv.clickText(activity, "Close")
        assertEquals(listOf("loaded 12", "show", "close true"), events.log)
        // the show and the reward are logged with the adx server under the ad's key
        fun logged(action: String) = AdxTestEnv.server.adxLogs().any {
            it["adAction"].asString == action && it["adSceneKey"]?.asString == "reward-test" &&
                it["leagueCodeId"].asString == "b_reward_video"
        }
        // The logs reach the server asynchronously, so the test idles until both have arrived
        // instead of checking once.
        AdxTestEnv.idleUntil { logged("SHOW") && logged("REWARD_FINISH") }
    }

    @Test
    fun interstitialIsShownAndClosed() {
        AdxTestEnv.start()
        AdSdkCore.showInterstitialAd(activity, "interstitial-test", events, events)
        AdxTestEnv.idle()
        AdxTestEnv.clickText(activity, "Ad")
        AdxTestEnv.clickText(activity, "Close")
        assertEquals(listOf("loaded 8.0", "show", "click", "close true"), events.log)
    }

    @Test
    fun nativeAdIsRenderedIntoTheContainerBySelfRenderView() {
        AdxTestEnv.start()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        AdSdkCore.showNativeAd(activity, activity, container, "native-test", events, events)
        AdxTestEnv.idle()
        // The ad arrives wrapped: an ATNativeAdView is the container's first child, and the
        // SelfRenderView is its first child.
        val view = ((container.getChildAt(0) as ATNativeAdView).getChildAt(0)) as SelfRenderView
        assertEquals("Ad b_native", view.titleView.text.toString())
        assertEquals("Open", view.ctaView.text.toString())
        assertEquals(View.GONE, view.contentArea.visibility)
        view.titleView.performClick()
        view.closeView.performClick()
        assertEquals(listOf("loaded 3.0", "show", "click", "close true"), events.log)
        // Closing removes the ad view from the container again.
        assertEquals(0, container.childCount)
    }

    @Test
    fun preloadedRewardVideoShowsWithoutAnotherLoad() {
        AdxTestEnv.start()
        AdSdkCore.preloadAd(activity, PreloadAd(AdTypeEnum.REWARD_VIDEO, events))
        AdxTestEnv.idle()
        // Preloading only loads; nothing is shown yet.
        assertEquals(listOf("loaded 12"), events.log)
        // A fresh recorder, so this log holds only what the show call produces.
        val play = Events()
        AdSdkCore.showRewardVideoAd(activity, "reward-test", play, null, play)
        AdxTestEnv.idle()
        // shown at once; the next ad is then loaded in the background
        assertEquals(listOf("show", "loaded 12"), play.log)
    }

    @Test
    fun trafficGroupIsStoredForItsPlacement() {
        AdxTestEnv.start()
        AdSdkCore.setTrafficGroup(AdTypeEnum.INTERSTITIAL, listOf("group" to "b"))
        // The pair list is stored as JSON, with Pair's first and second as field names, under the
        // placement ID as key. The read is a suspend call, hence runBlocking.
        assertEquals("""[{"first":"group","second":"b"}]""", runBlocking { DataStoreUtil.getString("b_interstitial") })
    }

    @Test
    fun complianceDialogCancelEndsTheAdAndConfirmPlaysIt() {
        AdxTestEnv.start()
        // With this set, each show first puts up a dialog that must be confirmed.
        AdSdkCore.setClickLauncherProtocol(true)
        AdSdkCore.showRewardVideoAd(activity, "reward-test", events, null, events)
        // The dialog is already showing with no idle, so it is put up synchronously within the
        // show call.
        val cancel = ShadowDialog.getLatestDialog()
        cancel.findViewById<TextView>(R.id.tvCancel)!!.performClick()
        assertFalse(cancel.isShowing)
        // Cancelling reports an error and loads no ad.
        assertEquals(listOf("error -10086"), events.log)

        val play = Events()
        // A second, separate recorder, so the confirmed attempt is logged apart from the cancelled
        // one.
        AdSdkCore.showRewardVideoAd(activity, "reward-test", play, null, play)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        AdxTestEnv.idle()
        assertEquals(listOf("loaded 12", "show"), play.log)
    }

    @Test
    fun adTestScreenShowsANativeAdAndOpensTheSplashPage() {
        AdxTestEnv.start()
        val screen = Robolectric.buildActivity(AdvertTestActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btnNativeAd)!!.performClick()
        AdxTestEnv.idle()
        val container = screen.findViewById<ViewGroup>(R.id.flAdContainer)!!
        assertTrue(container.getChildAt(0) is ATNativeAdView)
        // The same screen's splash button starts the splash page.
        screen.findViewById<View>(R.id.btnSplashAd)!!.performClick()
        AdxTestEnv.idle()
        assertEquals(SplashAdxActivity::class.java.name, shadowOf(AdxTestEnv.app).nextStartedActivity.component!!.className)
    }
}
