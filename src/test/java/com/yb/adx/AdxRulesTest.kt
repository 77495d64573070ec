/*
 * Checks the ad module's edge rules. It covers when a load failure reaches the caller, how
 * overlapping show requests merge and when a reward is withheld. It also covers what compliance
 * refuses, how a forbidden or failed splash ends, that TopOn needs its app id, and how network
 * codes map to platforms. setUp starts the module before each test and tearDown releases it, so
 * every test begins with the placements registered by AdxTestEnv.start.
 */
package com.yb.adx

import ad.topon.platformFromTopOnCode
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATSDK
import com.yb.adx.activity.SplashAdxActivity
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.constant.LeaguePlatformEnum
import com.yb.adx.core.AdSdkCore
import com.yb.adx.core.PreloadAd
import com.yb.basic.util.SharedPreferencesUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdxRulesTest {
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val events = Events()

    @Before
    fun setUp() {
        AdxTestEnv.start()
    }

    @After
    fun tearDown() = AdxTestEnv.stop()

    @Test
    fun aLoadFailureReachesTheCallerOnlyWhenAShowWaitsForIt() {
        // With no placements registered every load fails, yet the preload's failure is kept from
        // its callback.
        ATSDK.clearPlacements()
        AdSdkCore.preloadAd(activity, PreloadAd(AdTypeEnum.INTERSTITIAL, events))
        AdxTestEnv.idle()
        assertEquals(emptyList<String>(), events.log)
        AdSdkCore.showRewardVideoAd(activity, "reward-test", events, null, events)
        AdxTestEnv.idle()
        // The show's own load fails and reports to the caller waiting on it.
        assertEquals(listOf("load error 4001"), events.log)
    }

    @Test
    fun showsAskedForDuringALoadPlayOnceItEnds() {
        val first = Events()
        AdSdkCore.showInterstitialAd(activity, "interstitial-test", first, first)
        // Asked again before the looper runs, while the first ask's load is still pending.
        AdSdkCore.showInterstitialAd(activity, "interstitial-test", events, events)
        AdxTestEnv.idle()
        // the second ask took over the waiting ad's callbacks; one load, one show
        assertEquals(emptyList<String>(), first.log)
        assertEquals(listOf("loaded 8.0", "show"), events.log)
    }

    @Test
    fun aRewardVideoClosedBeforeItsEndGivesNoReward() {
        AdSdkCore.showRewardVideoAd(activity, "reward-test", events, null, events)
        // Two seconds fall short of the video's end, which AdxJobsTest reaches after five.
        AdxTestEnv.idle(2)
        AdxTestEnv.clickText(activity, "Close")
        assertEquals(listOf("loaded 12", "show", "close false"), events.log)
    }

    @Test
    fun aComplianceStateRefusesAllButRewardVideos() {
        // the launcher protocol dialog's click reaches the ad module through basic's provider
        adloader.AdSdkProvider.clickLauncherProtocol(true)
        assertTrue(adloader.AdSdkProvider.isCompliant())
        AdSdkCore.showInterstitialAd(activity, "interstitial-test", events, events)
        AdSdkCore.showNativeAd(activity, activity, FrameLayout(activity), "native-test", events, events)
        AdSdkCore.showSplashAd(events, events)
        // Each refusal arrives at once, before any looper run.
        assertEquals(listOf("error -10086", "error -10086", "error -10086"), events.log)

        val preloads = Events()
        AdSdkCore.preloadAd(activity, PreloadAd(AdTypeEnum.INTERSTITIAL, preloads), PreloadAd(AdTypeEnum.REWARD_VIDEO, preloads))
        AdxTestEnv.idle()
        // Of the two preloads only the reward video loads; the refused interstitial reports
        // nothing.
        assertEquals(listOf("loaded 12"), preloads.log)
    }

    @Test
    fun aProtocolClickStoredEarlierRestrictsTheNextSplash() {
        SharedPreferencesUtil.putBoolean("KEY_CLICK_LAUNCHER_PROTOCOL", true)
        // The stored flag has not been read yet, so the module still reports not compliant; the
        // splash request picks it up and is refused.
        assertFalse(AdSdkCore.isCompliant())
        AdSdkCore.showSplashAd(events, events)
        assertTrue(AdSdkCore.isCompliant())
        assertEquals(listOf("error -10086"), events.log)
    }

    @Test
    fun splashOutsideTheTrafficGroupEndsAtOnceAndAFailedSplashClosesItsPage() {
        AdxTestEnv.config.isSplashAdForbidden = true
        AdSdkCore.showSplashAd(events, events)
        // A forbidden splash closes at once with true and starts no page.
        assertEquals(listOf("close true"), events.log)
        assertNull(shadowOf(AdxTestEnv.app).nextStartedActivity)

        ATSDK.clearPlacements()
        // Built directly with no placements, the page's load fails and the page finishes itself.
        val page = Robolectric.buildActivity(SplashAdxActivity::class.java).setup()
        AdxTestEnv.idle()
        assertTrue(page.get().isFinishing)
    }

    @Test
    fun topOnNeedsItsAppIdToStart() {
        AdxTestEnv.config.titleText = ""
        try {
            // titleText carries the TopOn app id, and without it init throws. The config object is
            // shared by all tests, so the finally puts back the value that start uses.
            assertThrows(IllegalStateException::class.java) { runBlocking { AdSdkCore.init(AdxTestEnv.app) } }
        } finally {
            AdxTestEnv.config.titleText = "topon-app-id"
        }
    }

    @Test
    fun networkCodesMapToTheirPlatformsAndUnknownCodesToUnknown() {
        assertEquals(LeaguePlatformEnum.CSJ, platformFromTopOnCode(15))
        assertEquals(LeaguePlatformEnum.HUAWEI, platformFromTopOnCode(39))
        // A code with no entry falls back to UNKNOWN rather than failing.
        assertEquals(LeaguePlatformEnum.UNKNOWN, platformFromTopOnCode(12345))
    }
}
