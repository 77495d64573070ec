/*
 * Tests the app's IAdSdkCore implementation end to end under Robolectric. Each test gets a fresh
 * device id, a newly registered user on the test server, a started ad module and five priced
 * placements, and runs with the local ad switch on. Ad calls are suspend functions, so Call starts
 * them in the activity's lifecycleScope on the main thread, and done() polls until they finish.
 * Ads appear as views found by their text, such as Close or Ad, which the tests tap. Global
 * switches are turned on per test with enable.
 */
package com.prinotro.dtxjk.util

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.anythink.core.api.ATSDK
import com.anythink.nativead.api.ATNativeAdView
import com.prinotro.dtxjk.AppTestServer
import com.prinotro.dtxjk.ScreenTestSupport
import com.yb.adx.AdxTestEnv
import com.yb.basic.util.ServiceLocator
import com.yb.common.bean.WithdrawConfigVo
import com.yb.common.interfaces.WithdrawConfigService
import kotlinx.coroutines.flow.flowOf
import com.yb.adx.activity.SplashAdxActivity
import com.yb.adx.core.AdSdkCore
import com.yb.adx.http.HttpCore
import com.yb.adx.startup.AdxSdkInitializer
import com.yb.basic.constant.isLocalAdSwitchOn
import com.yb.basic.util.SharedPreferencesUtil
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.GlobalConfigBean
import com.yb.common.bean.GlobalDataBean
import com.yb.common.bean.sumRewardNum
import com.yb.common.bean.updateCache
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.helper.globalConfigHelper
import com.yb.common.interfaces.adSdkCore
import com.yb.common.interfaces.userService
import com.misano.library.utils.ActivityStackManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** In place of the withdraw module's config service (the app registers WithdrawAccountInfoImpl): counts the config refreshes. */
class WithdrawConfigStub : WithdrawConfigService {
    /**
     * Counts loadWithdrawConfig calls; the reward test expects exactly one after a rewarded video.
     */
    var loads = 0
    override fun getWithdrawConfig(): WithdrawConfigVo? = null
    override fun getCachedWithdrawConfig(): WithdrawConfigVo? = null
    /**
     * Always emits one CurrencyConfig of 200 and "0.3"; the state-flow variant returns the same
     * flow.
     */
    override fun getWithdrawConfigFlow() = flowOf(WithdrawConfigService.CurrencyConfig(200, "0.3"))
    override fun getWithdrawConfigStateFlow() = getWithdrawConfigFlow()
    override suspend fun loadWithdrawConfig() { loads++ }
}

/** The app's ad wrapper (AdSdkUtil, registered as IAdSdkCore) over the ad module and the TopOn stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdSdkUtilTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity
    private val withdrawConfig = WithdrawConfigStub()
    /**
     * Keeps the stored local ad switch, saved in setUp before it is forced on, so tearDown can put
     * it back.
     */
    private var localSwitch = true

    @Before
    fun setUp() {
        AdxTestEnv.online()   // on a device of this test's own
        val id = "ads-" + System.nanoTime()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
        AppTestServer.pointAppAt(app)
        HttpCore.baseUrl = AdxTestEnv.server.baseUrl()   // the adx API keeps the first address it is given
        ServiceLocator.registerService(WithdrawConfigService::class.java, withdrawConfig)
        runBlocking {
            userService.logout()   // the cached user's token would name its account
            userService.register()
        }
        // the ad module's start (the manifest's startup provider), then the app's
        AdxSdkInitializer().create(app)
        runBlocking { adSdkCore.initSdk(app) }
        AdSdkCore.setClickLauncherProtocol(false)
        ATSDK.clearPlacements()
        // Placements are cleared first, so only these five can fill, each at its own price; a test
        // that clears them again makes every load fail.
        listOf("b_splash" to 30.0, "b_reward_video" to 12.5, "b_super_red" to 20.0, "b_interstitial" to 8.0, "b_native" to 3.0)
            .forEach { ATSDK.registerPlacement(it.first, it.second) }
        localSwitch = isLocalAdSwitchOn
        isLocalAdSwitchOn = true
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityStackManager.getInstance().attach(activity)
    }

    @After
    fun tearDown() {
        // The wrapper is released after each test, since every setUp initialises it again.
        adSdkCore.release()
        isLocalAdSwitchOn = localSwitch
        runBlocking { userService.logout() }   // no account's token is left for later tests
    }

    private fun until(done: () -> Boolean) = ScreenTestSupport.until(done)

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Starts [block] on the main thread as the app's screens do; the answer is read with [Call.done]. */
    private inner class Call<T>(block: suspend () -> T) {
        // Stays null until block finishes. runCatching keeps a thrown exception so done() rethrows
        // it on the test thread instead of losing it inside the coroutine.
        var result: Result<T>? = null
        init { activity.lifecycleScope.launch { result = runCatching { block() } } }
        fun done(): T {
            until { result != null }
            return result!!.getOrThrow()
        }
    }

    private fun text(text: String): View? = AdxTestEnv.findText(activity, text)

    /**
     * Loads global data holding a single config entry, configId with 1 in its third field, plus
     * the given aliPaySwitch. Other switches stay as the tests find them off.
     */
    private fun enable(configId: Int, aliPaySwitch: Int = 0) = runBlocking {
        globalConfigHelper.loadGlobalData(GlobalDataBean(listOf(GlobalConfigBean(configId, null, 1, null, null, null)), aliPaySwitch, null))
    }

    @Test
    fun rewardVideoWatchedToItsEndIsRewardedByTheServerAndTheCacheUpdated() {
        val call = Call { adSdkCore.watchVideoAd(activity, VideoAdTypeEnum.RECEIVE_CASH, "rv004") }
        // The ad shows a Close view once it plays, so this wait also covers the load.
        until { text("Close") != null }
        // the reward tip is shown over the ad
        val tip = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(com.yb.common.R.id.tvTipContent)!!
        assertEquals(app.getString(com.yb.common.R.string.reward_video_ad_shown_popup_content_common), tip.text.toString())
        // Five seconds of main-looper time let the video reach its end before Close is tapped,
        // which is what earns the reward.
        idle(5)
        text("Close")!!.performClick()
        val vo = call.done()!!
        // The server's reward is 50 gold coins, and the cache then holds gold 50 and todayVideoNum
        // 1.
        assertEquals(50, vo.sumRewardNum(RewardTypeEnum.GOLD_COIN))
        with(userService.userInfo) { assertEquals(listOf(50, 1), listOf(gold, todayVideoNum)) }
        assertEquals(1, withdrawConfig.loads)   // the withdraw progress follows the reward
    }

    @Test
    fun noRewardWhenTheLoadFailsWhenClosedEarlyOrAtTheDailyLimit() {
        ATSDK.clearPlacements()   // nothing fills
        val failed = Call { adSdkCore.watchVideoAd(activity, VideoAdTypeEnum.RECEIVE_CASH, "rv004") }
        // A load with nothing to fill returns null and shows the load-failed toast.
        assertNull(failed.done())
        assertEquals(app.getString(com.prinotro.dtxjk.R.string.ad_tip_load_failed), ShadowToast.getTextOfLatestToast())

        ATSDK.registerPlacement("b_reward_video", 12.5)
        val early = Call { adSdkCore.watchVideoAd(activity, VideoAdTypeEnum.RECEIVE_CASH, "rv004") }
        until { text("Close") != null }
        text("Close")!!.performClick()
        assertNull(early.done())
        assertEquals(0, userService.userInfo.todayVideoNum)   // nothing was asked of the server

        // today's videos at the limit (config 1, 200 when the server names none): no ad at all
        runBlocking {
            CommonRewardVo(gold = 0, redPacket = 0, rewardItemVos = emptyList(), totalVideoNum = 200, todayVideoNum = 200, userLevel = 1,
                totalRightAnswer = 0, withdrawCheckFlag = null, invokeWithdrawFlag = null, payPackageInfo = null, withdrawMethod = null).updateCache()
        }
        // With todayVideoNum at 200 the call returns null, and no ad view appears.
        assertNull(Call { adSdkCore.watchVideoAd(activity, VideoAdTypeEnum.RECEIVE_CASH, "rv004") }.done())
        assertNull(text("Close"))
    }

    @Test
    fun withTheLocalAdSwitchOffAVideoIsRewardedWithoutAnAd() {
        isLocalAdSwitchOn = false
        val call = Call { adSdkCore.watchVideoAd(activity, VideoAdTypeEnum.RECEIVE_CASH, "rv004") }
        idle(2)
        assertNull(text("Close"))
        // With the local switch off, no Close view appears within two seconds, yet the call still
        // returns the server's 50-gold reward.
        assertEquals(50, call.done()!!.sumRewardNum(RewardTypeEnum.GOLD_COIN))
    }

    @Test
    fun superRedVideoHandsOnTheAdClickAndCountsAShownAdAsWatched() {
        // Builds a super-red call with the given error and click callbacks; each Call starts it at
        // once.
        fun watch(onError: (String, String) -> Unit, onClick: () -> Unit) = Call {
            adSdkCore.watchSuperRedVideoAd(activity, VideoAdTypeEnum.SUPER_RED_DOWNLOAD_VIDEO_AD, "super004", "1", "", onError, onClick)
        }
        ATSDK.clearPlacements()
        var error: String? = null
        // With no placement the call returns false and reports error code 4001 through onError.
        assertEquals(false, watch({ code, _ -> error = code }, {}).done())
        assertEquals("4001", error)

        ATSDK.registerPlacement("b_super_red", 20.0)
        var clicked = 0
        val call = watch({ _, _ -> }, { clicked++ })
        until { text("Ad") != null }
        text("Ad")!!.performClick()
        assertEquals(1, clicked)
        text("Close")!!.performClick()   // before its end: no reward, but the ad was shown
        // The call returns true because the ad was shown, though it closed early.
        assertEquals(true, call.done())
    }

    @Test
    fun interstitialFollowsItsGlobalSwitchAndTheLocalOne() {
        val events = mutableListOf<String>()
        // show is not a suspend call; only its shown and closed callbacks tell the test what
        // happened.
        fun show() = adSdkCore.showInterstitialAd(activity, "int002", { true }, { events += "shown" }, { events += "closed" })
        show()   // the global switch (config 36) is off
        idle(1)
        // With config 36 off, nothing is shown or closed within a second.
        assertEquals(emptyList<String>(), events)

        // enable(36) turns the interstitial's global switch on, so the next show plays an ad and
        // both callbacks run around the Close tap.
        enable(36)
        show()
        until { text("Close") != null }
        text("Close")!!.performClick()
        assertEquals(listOf("shown", "closed"), events)

        isLocalAdSwitchOn = false   // callers waiting for the close go on at once
        show()
        // Both callbacks run during show itself, and no ad view appears.
        assertEquals(listOf("shown", "closed", "shown", "closed"), events)
        assertNull(text("Close"))
    }

    @Test
    fun nativeAdFillsTheContainerOnlyWithItsGlobalSwitchOn() {
        // The container is the activity's content view, so an added ad view is attached. With
        // config 35 off nothing is added within a second; after enable(35) the container gets an
        // ATNativeAdView and stays visible.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        adSdkCore.showBannerAd(activity, activity, container, "native001")
        idle(1)
        assertEquals(0, container.childCount)

        enable(35)
        adSdkCore.showBannerAd(activity, activity, container, "native001")
        until { container.childCount > 0 }
        assertTrue(container.getChildAt(0) is ATNativeAdView)
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test
    fun splashIsShownOnceAndTheNextStartGoesOnAtOnce() {
        val first = Call { adSdkCore.prepareAdSdk() }
        until { shadowOf(app).peekNextStartedActivity() != null }
        // Robolectric does not launch started activities by itself, so the splash page is built
        // from the intent that prepareAdSdk started.
        val page = Robolectric.buildActivity(SplashAdxActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle(6)   // the stand-in's splash ends on its own; the page reports the close as it goes
        assertTrue(page.get().isFinishing)
        page.destroy()
        first.done()
        // After the splash, the stored KEY_SPLASH_AD_FORBID flag is set, and the second call below
        // reads it.
        assertTrue(SharedPreferencesUtil.getBoolean("KEY_SPLASH_AD_FORBID"))

        enable(0, aliPaySwitch = 1)   // with the global video switch on, the stored flag keeps the splash away
        Call { adSdkCore.prepareAdSdk() }.done()
        // No activity is started, so the splash is skipped and the call finishes at once.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
