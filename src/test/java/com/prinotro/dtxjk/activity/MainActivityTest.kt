/*
 * Tests the main screen and the dialogs it opens under Robolectric. The ad core, the ad loader and
 * the red packet core are replaced by reflective proxies that record every call in calls and
 * answer as each test sets them. Setup registers those doubles, gives the background music a
 * length, points the app at the stub server and registers a fresh account. Each test opens
 * activities through open, drives the screen, and waits on recorded calls or dialogs with until.
 * Teardown destroys every opened activity in reverse order so their timers and listeners stop
 * before the next test.
 */
package com.prinotro.dtxjk.activity

import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.prinotro.dtxjk.AppTestServer
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.ScreenTestSupport
import com.prinotro.dtxjk.dialog.NewbieWelfareDialog
import com.prinotro.dtxjk.dialog.ReceiveCashDialog
import com.prinotro.dtxjk.dialog.WelcomeBannerDialog
import com.prinotro.dtxjk.util.GlobalCore
import com.prinotro.dtxjk.viewmodel.BgmViewModel
import com.yb.answer.fragment.AnswerTabFragment
import com.yb.answer.fragment.TaskTabFragment
import com.yb.basic.constant.isBgmSwitchOn
import com.yb.basic.constant.setNoOperationAd
import com.yb.basic.util.ServiceLocator
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.RewardItemVo
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.event.RewardVideoAdCompleteEvent
import com.yb.common.event.RewardVideoAdShownEvent
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.helper.GlobalConfigHelperImpl
import com.yb.common.helper.GlobalDataSource
import com.misano.library.utils.ActivityStackManager
import com.yb.common.interfaces.AdLoader
import com.yb.common.interfaces.GameServiceLocator
import com.yb.common.interfaces.IAdSdkCore
import com.yb.common.interfaces.ISuperRedSdkCore
import com.yb.common.interfaces.WebServiceLocator
import com.yb.common.interfaces.WithdrawConfigServiceLocator
import com.yb.common.interfaces.userService
import com.yb.withdraw.activity.WithdrawRecordListActivity
import com.yb.withdraw.fragment.WithdrawTabFragment
import com.yb.common.util.AppRouter
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import resources.formatAmount

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, because each test runs with its own application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** What the ad core and the pay service (test doubles) were asked: method name and arguments. */
    private val calls = Collections.synchronizedList(mutableListOf<Pair<String, List<Any?>>>())
    /**
     * What the ad core's watchVideoAd returns; null means the video gave no reward.
     */
    private var videoReward: CommonRewardVo? = null

    /**
     * Builds a proxy for the interface c that logs each call's method name and arguments, then
     * answers through answer. The default answer is null for every method.
     */
    private fun <T> double(c: Class<T>, answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, m, args ->
            val a = args ?: arrayOf()
            calls.add(m.name to a.toList())
            answer(m.name, a)
        })

    /**
     * Returns the argument lists of every recorded call to name, oldest first, across all doubles
     * registered in this test.
     */
    private fun called(name: String) = calls.filter { it.first == name }.map { it.second }

    /**
     * Same polling as the shared helper, but a timeout message lists the calls made so far.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out; calls: ${calls.map { it.first }}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Runs [block] off the main thread (it may make requests) while the main looper turns. */
    private fun io(block: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        until { job.isCompleted }
    }

    /**
     * Builds a video reward whose two items are gold coins and cents of red packet. The counts are
     * fixed at one video and level 1, and invokeWithdraw defaults to 0.
     */
    private fun reward(gold: Int, cents: Int, invokeWithdraw: Int = 0) = CommonRewardVo(
        rewardItemVos = listOf(RewardItemVo("gold", "", gold, null, null), RewardItemVo("red_packet", "", cents, null, null)),
        totalVideoNum = 1, todayVideoNum = 1, userLevel = 1, withdrawCheckFlag = 0, invokeWithdrawFlag = invokeWithdraw,
        payPackageInfo = null, withdrawMethod = null)

    @Before
    fun setUp() {
        // watchVideoAd answers with videoReward as it stands when the call happens, so a test
        // changes the outcome by setting the field before clicking.
        ServiceLocator.registerService(IAdSdkCore::class.java, double(IAdSdkCore::class.java) { name, _ ->
            if (name == "watchVideoAd") videoReward else null
        })
        ServiceLocator.registerService(ISuperRedSdkCore::class.java, double(ISuperRedSdkCore::class.java))
        // loadRewardAd echoes its second and third arguments back with a 0. A test can therefore
        // read the amounts passed in from calls.
        ServiceLocator.registerService(AdLoader::class.java, double(AdLoader::class.java) { name, a ->
            if (name == "loadRewardAd") Triple(a[1] as Int, a[2] as Int, 0) else Unit
        })
        // Gives the background music resource a 60-second length and no preparation delay, so the
        // shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.bg}"),
            ShadowMediaPlayer.MediaInfo(60_000, 0))
        AppTestServer.pointAppAt(app)
        // a fresh account for this test: the server finds the account by the device id
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "main-" + System.nanoTime())
        // Registration goes through the user service with the new device id, so the account exists
        // before any screen opens.
        io { userService.register() }
        // the activity stack registered with the first test's application only; this test's activities join it too
        app.registerActivityLifecycleCallbacks(ActivityStackManager.getInstance())
    }

    /** The activities a test opened: destroyed after it, so their loops and listeners end with the test. */
    private val opened = mutableListOf<ActivityController<*>>()

    /**
     * Sets the activity up and remembers its controller for teardown.
     */
    private fun <A : Activity> open(c: Class<A>): ActivityController<A> = Robolectric.buildActivity(c).setup().also { opened += it }

    private fun openMain(): MainActivity = open(MainActivity::class.java).get()

    @After
    fun tearDown() {
        // Reverse order closes the newest activity first. runCatching keeps one failing step from
        // stopping the rest.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Runs the work the destruction posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tabFragment(main: MainActivity) =
        main.supportFragmentManager.fragments.single { it.isAdded && !it.isHidden }

    /** Closes the home dialogs (the welcome banner closes at its animation's end, which doesn't run here). */
    private fun closeHomeDialogs() {
        // The banner shows first and the newbie dialog only after it is gone, so they are closed
        // in that order.
        until { ShadowDialog.getLatestDialog() is WelcomeBannerDialog }
        ShadowDialog.getLatestDialog().dismiss()
        until { ShadowDialog.getLatestDialog() is NewbieWelfareDialog }
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun mainScreenShowsTheThreeTabsAndSwitchesBetweenThem() {
        val main = openMain()
        until { tabFragment(main) is AnswerTabFragment }
        val tabs = main.binding.bottomNavigation.binding.rvNavigation
        // The bottom navigation offers three tabs, and the answer tab is current at start.
        assertEquals(3, tabs.adapter!!.itemCount)
        assertEquals(NavigationTabEnum.ANSWER, main.binding.bottomNavigation.currentTab)

        main.binding.bottomNavigation.currentTab = NavigationTabEnum.TASK
        until { tabFragment(main) is TaskTabFragment }
        // the task tab lets the screen turn off, the others keep it on
        assertEquals(0, main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // the withdraw tab shows the interstitial only once the user's withdraws reach the threshold
        main.binding.bottomNavigation.currentTab = NavigationTabEnum.WITHDRAW
        until { tabFragment(main) is WithdrawTabFragment }
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertTrue(called("showInterstitialAd").none { it[1] == "int002" })   // 0 withdraws, threshold 20
        val config = GlobalConfigHelperImpl()
        // Replaces the global data source with a proxy that answers getMinTimes with 0. Every
        // other call is forwarded to a real GlobalConfigHelperImpl by reflection, so only the
        // threshold changes.
        ServiceLocator.registerService(GlobalDataSource::class.java, double(GlobalDataSource::class.java) { name, a ->
            if (name == "getMinTimes") 0 else GlobalDataSource::class.java.methods.first { it.name == name }.invoke(config, *a)
        })
        main.binding.bottomNavigation.currentTab = NavigationTabEnum.ANSWER
        // Leaving the tab and coming back runs the threshold check again, now with 0 withdraws
        // required.
        main.binding.bottomNavigation.currentTab = NavigationTabEnum.WITHDRAW
        assertTrue(called("showInterstitialAd").any { it[1] == "int002" })
    }

    @Test
    fun routesOpenTheMainScreenOnTheAskedTabAndTwoQuickBackPressesLeave() {
        AppRouter.openWithdrawRecordList()
        // nextStartedActivity consumes the intent, so the next read sees the intent from the main
        // tab route.
        assertEquals(WithdrawRecordListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        AppRouter.openMainTab(NavigationTabEnum.WITHDRAW)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val controller = open(MainActivity::class.java)
        val main = controller.get()
        // Delivers the route's intent to the running main screen, which switches to the tab it
        // names.
        controller.newIntent(intent)
        until { tabFragment(main) is WithdrawTabFragment }

        main.onBackPressedDispatcher.onBackPressed()
        Thread.sleep(1100)   // the gap is read from the wall clock
        // Arriving 1100 ms after the first press, this one counts as a new first press, so the
        // screen stays. The third comes at once and finishes it.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun welcomeBannerThenNewbieDialogWhoseVideoRewardGoesToThePayService() {
        io { GlobalCore.loadGlobalInfo() }   // the game data the banner shows
        val main = openMain()
        until { ShadowDialog.getLatestDialog() is WelcomeBannerDialog }
        val banner = ShadowDialog.getLatestDialog() as WelcomeBannerDialog
        // The banner's join count matches the game data loaded before the screen opened.
        assertEquals(getGlobalConfigHelper().gameData!!.joinGameNum.toString(), banner.binding.tvJoinCount.text.toString())
        // Two seconds of looper time pass while the banner is still up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(ShadowDialog.getLatestDialog() is NewbieWelfareDialog)   // the newbie dialog waits for the banner
        banner.dismiss()
        until { ShadowDialog.getLatestDialog() is NewbieWelfareDialog }
        val newbie = ShadowDialog.getLatestDialog() as NewbieWelfareDialog

        videoReward = null   // no reward: the dialog stays
        newbie.binding.ivDialogBg.performClick()
        // The click asks for a video exactly once.
        until { called("watchVideoAd").size == 1 }
        assertTrue(newbie.isShowing)
        // With no reward nothing is credited, so the loader is never asked.
        assertTrue(called("loadRewardAd").isEmpty())

        // a video watched to its end, paid by the server
        ServiceLocator.registerService(IAdSdkCore::class.java, double(IAdSdkCore::class.java) { name, a ->
            if (name == "watchVideoAd") ScreenTestSupport.watchedToItsEnd(a) else null
        })
        Thread.sleep(1100)   // past the throttled click's gap (it reads the wall clock)
        newbie.binding.ivDialogBg.performClick()
        until { called("loadRewardAd").isNotEmpty() }
        // the amount credited (handed to the pay service's congratulation, which formats it so) is the amount the dialog offered
        val cents = called("loadRewardAd")[0][2] as Int
        assertEquals(newbie.binding.tvAmount.text.toString(), (cents / 100.0f).formatAmount() + "元")
        assertFalse(newbie.isShowing)
        // The second watchVideoAd call received the main activity as its first argument.
        assertEquals(main, called("watchVideoAd")[1][0])
    }

    @Test
    fun idleAdsAfterNoInputAndInputRestartsTheCountdown() {
        // Turns the stored idle ad switch on; it is turned off again at the end.
        setNoOperationAd(true)
        io { GlobalCore.loadGlobalInfo() }   // the idle time (config 21): 20 s when unset
        val main = openMain()
        closeHomeDialogs()
        until { ShadowDialog.getLatestDialog()?.isShowing != true }
        // Idle trace with a 20 s idle time. After 15 s a touch restarts the countdown, and 15 more
        // seconds leave it 5 s short. 7 more seconds make 22 s since the touch, past 20, so the
        // idle ads follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertTrue(called("showInterstitialAd").none { it[1] == "int001" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // The idle countdown's end is expected to show the int001 interstitial and ask for the
        // rv007 video.
        until { called("showInterstitialAd").any { it[1] == "int001" } && called("watchVideoAd").any { it[2] == "rv007" } }
        setNoOperationAd(false)
    }

    @Test
    fun noIdleAdsWhileTheLocalSwitchIsOff() {
        setNoOperationAd(false)
        io { GlobalCore.loadGlobalInfo() }
        openMain()
        closeHomeDialogs()
        // 45 seconds is more than twice the 20-second idle time, yet no ad is asked for while the
        // switch is off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45))
        assertTrue(called("showInterstitialAd").isEmpty() && called("watchVideoAd").isEmpty())
    }

    @Test
    fun backgroundMusicFollowsItsSwitchAndPausesForRewardVideos() {
        isBgmSwitchOn = true
        val main = openMain()
        // Fetches the activity's own BgmViewModel, the one whose player the screen drives.
        val bgm = ViewModelProvider(main)[BgmViewModel::class.java]
        until { bgm.player.isPlaying }
        // A reward video showing pauses the music, and its end resumes it.
        EventBus.getDefault().post(RewardVideoAdShownEvent())
        until { !bgm.player.isPlaying }
        EventBus.getDefault().post(RewardVideoAdCompleteEvent())
        until { bgm.player.isPlaying }
        isBgmSwitchOn = false
        // Turning the switch off stops playback without any event.
        until { !bgm.player.isPlaying }
        EventBus.getDefault().post(RewardVideoAdCompleteEvent())   // switched off: an ad's end doesn't start it
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(bgm.player.isPlaying)
        // Clears sticky events from the shared default bus so none carry over to later tests.
        EventBus.getDefault().removeAllStickyEvents()
        // Restores the switch so later tests start with music on.
        isBgmSwitchOn = true
    }

    @Test
    fun receiveCashDialogFromItsLocatorShowsTheWithdrawProgressAndRewardsTheVideo() {
        val host = open(FragmentActivity::class.java).get()
        // Loads the withdraw tiers the dialog's progress and tip are measured against.
        io { WithdrawConfigServiceLocator.get().loadWithdrawConfig() }
        // The game service's permission tip is what opens the ReceiveCashDialog.
        GameServiceLocator.gameService.showPermissionTip(host)
        until { (ShadowDialog.getLatestDialog() as? ReceiveCashDialog)?.binding?.tvWithdrawProgress?.text?.isNotEmpty() == true }
        val dialog = ShadowDialog.getLatestDialog() as ReceiveCashDialog
        // a fresh account has no coins: 0% of the first coin tier (30000 coins for 0.3 yuan)
        assertEquals("提现进度0%", dialog.binding.tvWithdrawProgress.text.toString())
        assertEquals("再攒30000即可提现0.3元", dialog.binding.tvWithdrawTip.text.toString())

        // A video paying 500 coins and no cents.
        videoReward = reward(500, 0)
        dialog.binding.ivVideoAdOperation.performClick()
        until { called("loadInterstitialAd").isNotEmpty() }
        // subList(1, 3) takes the arguments at indices 1 and 2, the coins and the cents.
        assertEquals(listOf(500, 0), called("loadRewardAd")[0].subList(1, 3))
        assertEquals(listOf(500, 0), called("loadInterstitialAd")[0].subList(1, 3))
        // The dialog closes once the video's reward is handed on.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun withdrawNotificationPopupShowsTheWithdrawAndLeavesOnAnUpwardSwipe() {
        val host = open(FragmentActivity::class.java).get()
        // Launched so the test can wait for the share call to finish at the end.
        val shown = host.lifecycleScope.launch {
            WebServiceLocator.getWebService().shareContent(host, "Ann", "", "12:00", 1234)
        }
        until { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup: PopupWindow = shadowOf(app).latestPopupWindow
        val text = { id: Int -> popup.contentView.findViewById<TextView>(id)!!.text.toString() }
        assertEquals("Ann", text(R.id.tvNickname))
        // 1234 is in cents: 1234 divided by 100 gives the 12.34 yuan shown.
        assertEquals("+12.34元", text(R.id.tvAmount))
        assertEquals("刚刚成功提现12.34元", text(R.id.tvDesc))

        val shadowView = popup.contentView.findViewById<android.view.View>(R.id.viewShadow)!!
        // Sends a down at y 100 and an up 300 ms later at 100 + dy, a vertical swipe on the
        // popup's shadow view.
        fun swipe(dy: Float) {
            val t = SystemClock.uptimeMillis()
            shadowView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
            shadowView.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100f, 100f + dy, 0))
        }
        swipe(120f)   // a downward swipe is swallowed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(popup.isShowing)
        // An upward swipe of 120 px dismisses the popup, after which the share call finishes.
        swipe(-120f)
        until { !popup.isShowing && shown.isCompleted }
    }
}
