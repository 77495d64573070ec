/*
 * Drives the super red packet dialogs through whole flows on Robolectric's main looper. setUp
 * gives every test a new device id and account, registers the ad double and a click listener
 * without delay, and only then initialises the SDK and attaches a resumed activity. Each test
 * opens the packet with show, waits for dialogs with until, and presses buttons with tap, which
 * also moves the looper clock. The double records every ad key in adKeys, and the show callback
 * stores the reward in rewarded, so the assertions read both. tearDown resets the SDK's
 * process-wide job, counters and account so that the next test starts empty.
 */
package com.prinotro.dtxjk.util

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.misano.library.utils.ActivityStackManager
import com.prinotro.dtxjk.AppTestServer
import com.prinotro.dtxjk.databinding.ItemSuperRedExitConfirmOptionBinding
import com.prinotro.dtxjk.dialog.LimitedTimeWithdrawDownloadDialog
import com.prinotro.dtxjk.dialog.LimitedTimeWithdrawGuideDialog
import com.prinotro.dtxjk.dialog.LimitedTimeWithdrawVideoDialog
import com.prinotro.dtxjk.dialog.SuperRedExitConfirmDialog
import com.yb.basic.constant.isVerifySuperRed
import com.misano.lib.ktx.widget.ThrottledClickListener
import com.yb.basic.util.ServiceLocator
import com.yb.common.impl.OnViewClickListenerImpl
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.GlobalConfigBean
import com.yb.common.bean.GlobalDataBean
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.helper.globalConfigHelper
import com.yb.common.interfaces.IAdSdkCore
import com.yb.common.interfaces.superRedSdkCore
import com.yb.common.interfaces.userService
import com.yb.red.constant.ExitConfirmOptionEnum
import com.yb.red.constant.SuperRedFlagEnum
import com.yb.red.core.SuperRedSdk
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's super red packet: SuperRedCoreImpl as App registers it, its dialogs and the stand-in
 * server, for a fresh account each test. The ad core (AdSdkUtil, not built here) is a double that
 * reports each watched video to the server as the ad core does (GlobalCore.watchVideo) and clicks
 * the download video's ad.
 */
@RunWith(RobolectricTestRunner::class)
class SuperRedCoreImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity
    /**
     * Every ad key the double was asked to play, in call order, so a test can see which video each
     * step chose.
     */
    private val adKeys = mutableListOf<String>()
    /**
     * Set by the show callback. It stays null until the SDK hands over a reward, so tests wait for
     * it to become non-null.
     */
    private var rewarded: CommonRewardVo? = null
    /**
     * How many upcoming watchVideoAd calls fail before videos succeed. The check reads the value
     * and then decrements it, so setting it to 1 fails exactly one call.
     */
    private var failedVideos = 0

    /**
     * Every IAdSdkCore member that isn't overridden goes to the noOp proxy, whose handler returns
     * null for every call.
     */
    private val ads = object : IAdSdkCore by noOp(IAdSdkCore::class.java) {
        override suspend fun watchVideoAd(activity: Activity, type: VideoAdTypeEnum, adKey: String, extra: Any?,
                                          message: CharSequence, block: suspend () -> Unit): CommonRewardVo? {
            adKeys += adKey
            // With failedVideos = 1, the test 1 > 0 passes and the field drops to 0, so this call
            // returns null. The next call finds 0 > 0 false and plays the video.
            if (failedVideos-- > 0) return null                        // the ad failed: nothing watched
            // A null extra reaches the server as the text "null", because Kotlin's toString on a
            // nullable receiver produces that.
            return GlobalCore.watchVideo(type, 100, extra.toString())
        }

        override suspend fun watchSuperRedVideoAd(activity: Activity, type: VideoAdTypeEnum, adKey: String, extra: String?,
                                                  message: CharSequence, onResult: (String, String) -> Unit, onClose: () -> Unit): Any? {
            adKeys += adKey
            // The result is true only when GlobalCore.watchVideo returned a reward. onClose runs
            // before the result is returned.
            val watched = GlobalCore.watchVideo(type, 100, extra!!) != null
            onClose()
            return watched
        }
    }

    @Before
    fun setUp() {
        // A random ANDROID_ID per test, so no two tests share a device identity.
        val device = "superred-" + UUID.randomUUID()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        AppTestServer.pointAppAt(app)
        runBlocking {   // the user service outlives a test: the last one's account leaves first
            userService.logout()
            userService.register()
        }
        // Registered before superRedSdkCore.init and before any dialog opens, so every video the
        // SDK asks for in these tests goes through ads.
        ServiceLocator.registerService(IAdSdkCore::class.java, ads)
        // taps in a test follow each other faster than the 1 s (real time) click throttle
        @Suppress("UNCHECKED_CAST")
        locator.ServiceLocator.register(ThrottledClickListener::class.java) { OnViewClickListenerImpl(0, it[1] as (View) -> Unit) }
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES)
        superRedSdkCore.init(app)
        // setup() takes the activity to resumed. show() uses it as the host of every dialog, and
        // install's launch is read from its shadow.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityStackManager.getInstance().attach(activity)
    }

    /** The SDK and the user service are process-wide objects: what a test left ends with it. */
    @After
    fun tearDown() {
        // Cancels the job started when the download video's ad is clicked. Left running, it would
        // keep watching installs into the next test.
        SuperRedSdk.getObserveJob()?.cancel()
        SuperRedSdk.setObserveJob(null)
        // The experience counters return to zero, so the next test's background time is counted
        // from nothing.
        SuperRedSdk.accumulatedSecondsFlow.value = 0
        SuperRedSdk.experienceStartTime = 0
        runBlocking { userService.logout() }   // the next test finds no account of this one's
    }

    /**
     * The download path in order. Ten ordinary apps are installed before the packet opens, and a
     * launchable game only after the watch job runs, so the game is the new install the task
     * reports. The game is then kept in the background one second longer than EXPERIENCE_SECONDS.
     */
    @Test
    fun downloadTaskRunsFromItsVideoThroughTheInstalledAppToTheRewardInTheUsersCache() {
        bindWeChat()
        isVerifySuperRed = true                                        // the installed apps are watched
        // Installs com.example.app0 to com.example.app9, none of them launchable.
        repeat(10) { install("com.example.app$it") }
        show(remark = "1")
        val dialog = until { shown<LimitedTimeWithdrawDownloadDialog>() }
        assertEquals("2", dialog.binding.tvAmount.text.toString())   // 200 cents
        until { dialog.binding.groupOperation.isVisible }              // the steps reached the task

        tap(dialog.binding.ivOperation)
        until { adKeys.isNotEmpty() }
        assertEquals(listOf("super004"), adKeys)                       // remark 1 plays super004's video
        until { SuperRedSdk.getObserveJob()?.isActive == true }        // its ad clicked: the apps are watched
        // One second of looper time passes with the watch job active before the game appears.
        idle(1)
        install("com.example.game", launchable = true)
        until { dialog.binding.tvExperienceSeconds.isVisible }        // the install was reported

        tap(dialog.binding.ivOperation)                                // go experience: the game opens
        assertEquals("com.example.game", shadowOf(activity).nextStartedActivity.component!!.packageName)
        // Between onBackground and onForeground the looper clock moves EXPERIENCE_SECONDS + 1
        // seconds, one second more than the experience requires.
        SuperRedSdk.onBackground()
        idle(SuperRedSdk.EXPERIENCE_SECONDS + 1L)
        SuperRedSdk.onForeground(0)
        until { rewarded != null }                                     // the last step receives by itself
        assertEquals(200, rewarded!!.redPacket)
        // The same 200 appears in the user service's cached info, not only in the callback's
        // reward.
        assertEquals(200, userService.userInfo.redPacket)
    }

    /**
     * CHANGE closes both the download dialog and the confirm dialog, opens the video dialog and
     * sets the flag to VIDEO_TASK. Three taps then each wait for progress n/3.
     */
    @Test
    fun exitConfirmChangesTheDownloadTaskIntoAVideoTaskWhoseVideosEarnTheReward() {
        bindWeChat()
        show()
        val primary = until { shown<LimitedTimeWithdrawDownloadDialog>() }
        tap(primary.binding.ivClose)
        choose(until { shown<SuperRedExitConfirmDialog>() }, ExitConfirmOptionEnum.CHANGE)

        val video = until { shown<LimitedTimeWithdrawVideoDialog>() }
        assertFalse(primary.isShowing || shown<SuperRedExitConfirmDialog>() != null)
        assertEquals(SuperRedFlagEnum.VIDEO_TASK, SuperRedSdk.getCurrentInfo()!!.flag)
        until { video.binding.groupOperation.isVisible }
        for (n in 1..3) {
            tap(video.binding.ivOperation)
            // On the third tap the reward may arrive before the text ever reads 3/3, so for n == 3
            // a non-null reward also ends the wait.
            until { video.binding.tvWatchAdProgress.text.toString().endsWith("$n/3") || n == 3 && rewarded != null }
        }
        until { rewarded != null }
        // All three videos of the video task play under rv011, not under the key passed to show.
        assertEquals(listOf("rv011", "rv011", "rv011"), adKeys)
        assertEquals(200, userService.userInfo.redPacket)
    }

    /**
     * Without a bound WeChat account, closing the packet opens the confirm dialog with CHANGE
     * already ticked. CANCEL returns to the packet, and EXIT closes both dialogs.
     */
    @Test
    fun exitConfirmPreselectsChangeThenCancelKeepsThePacketAndLeaveClosesIt() {
        show()
        val primary = until { shown<LimitedTimeWithdrawDownloadDialog>() }
        until { primary.binding.groupBindOperation.isVisible }        // no WeChat yet: the account step asks for it
        tap(primary.binding.ivClose)
        val first = until { shown<SuperRedExitConfirmDialog>() }
        val rv: RecyclerView = first.binding.rvContent
        // Rows are looked up by the option's ordinal, so the adapter must list the options in
        // ExitConfirmOptionEnum's order.
        val change = until { rv.findViewHolderForAdapterPosition(ExitConfirmOptionEnum.CHANGE.ordinal) }
        assertTrue(ItemSuperRedExitConfirmOptionBinding.bind(change.itemView).ivCheckIcon.isSelected)  // the caller's CHANGE comes checked
        assertTrue(first.binding.ivOperation.isEnabled)
        choose(first, ExitConfirmOptionEnum.CANCEL)
        assertFalse(first.isShowing)
        // CANCEL dismisses only the confirm dialog, and the packet dialog underneath stays open.
        assertTrue(primary.isShowing)

        tap(primary.binding.ivClose)
        choose(until { shown<SuperRedExitConfirmDialog>() }, ExitConfirmOptionEnum.EXIT)
        assertFalse(primary.isShowing || shown<SuperRedExitConfirmDialog>() != null)
    }

    /**
     * The auto video plays three seconds after the video dialog opens. Its first attempt fails,
     * the countdown runs again, and the second play counts as the first of three.
     */
    @Test
    fun aVideoTaskVideoThatFailsStartsTheCountdownAgain() {
        bindWeChat()
        runBlocking {   // auto video on (config 24) after 3 s (config 21)
            globalConfigHelper.loadGlobalData(GlobalDataBean(listOf(GlobalConfigBean(24, null, 1, null, null, null),
                GlobalConfigBean(21, null, 3, null, null, null)), 1, null))
        }
        show()
        tap(until { shown<LimitedTimeWithdrawDownloadDialog>() }.binding.ivClose)
        choose(until { shown<SuperRedExitConfirmDialog>() }, ExitConfirmOptionEnum.CHANGE)
        val video = until { shown<LimitedTimeWithdrawVideoDialog>() }
        // Set only once the video dialog is up, so the one failure falls on the first auto video.
        failedVideos = 1
        until { adKeys.count { it == "rv011" } == 2 }                  // the failed one, then the countdown's next
        until { video.binding.tvWatchAdProgress.text.toString().endsWith("1/3") }
    }

    /**
     * Opening the guide stops the countdown, and closing the guide starts it again. The guide's
     * third step shows the amount from config 16.
     */
    @Test
    fun autoVideoCountsDownAndPlaysTheVideoUnlessTheGuideIsOpen() {
        bindWeChat()
        runBlocking {   // auto video on (config 24) after 3 s (config 21); the guide's amount (config 16)
            globalConfigHelper.loadGlobalData(GlobalDataBean(listOf(GlobalConfigBean(24, null, 1, null, null, null),
                GlobalConfigBean(21, null, 3, null, null, null), GlobalConfigBean(16, null, null, null, null, "0.3")), 1, null))
        }
        show()
        val dialog = until { shown<LimitedTimeWithdrawDownloadDialog>() }
        until { dialog.binding.tvAutoVideoSeconds.isVisible }
        tap(dialog.binding.ivDoubt)                                    // the guide stops the countdown
        val guide = until { shown<LimitedTimeWithdrawGuideDialog>() }
        assertTrue(guide.binding.tvStepThird.text.contains("0.3"))
        // Five seconds is longer than the three-second countdown, yet no ad is requested while the
        // guide is open.
        idle(5)
        assertTrue(adKeys.isEmpty())
        tap(guide.binding.tvOperation)                                 // closed: the countdown starts again
        until { adKeys.isNotEmpty() }
        // The first auto video plays super001, the key passed to show.
        assertEquals(listOf("super001"), adKeys)
    }

    /**
     * Calls receiveReward directly while the task is unfinished. It must answer false and leave
     * both the callback's reward and the cached red packet untouched.
     */
    @Test
    fun aRefusedReceiveLeavesTheCacheAndTheCallbackAlone() {
        show()
        until { shown<LimitedTimeWithdrawDownloadDialog>() }
        var received: Boolean? = null
        // receiveReward suspends, so it runs on the activity's lifecycle scope and progresses as
        // until turns the main looper.
        activity.lifecycleScope.launch {
            // the packet's task isn't done: the server refuses it
            received = SuperRedSdk.callGetRequester(SuperRedSdk)!!.receiveReward(SuperRedSdk.getCurrentInfo()!!, "0")
        }
        until { received != null }
        assertFalse(received!!)
        // The refused receive never reaches the show callback.
        assertNull(rewarded)
        assertEquals(0, userService.userInfo.redPacket)
    }

    /**
     * Opens the packet with scene LIMITED_TIME_WITHDRAW, the given remark (default "0") and the
     * key super001. The callback stores the reward in rewarded.
     */
    private fun show(remark: String = "0") =
        superRedSdkCore.showSuperRedDialog(activity, SuperRedSceneEnum.LIMITED_TIME_WITHDRAW, remark, "super001") { _, vo -> rewarded = vo }

    /**
     * A random WeChat id each call, so bound accounts never collide across tests.
     */
    private fun bindWeChat() = runBlocking { userService.bindWeChat("wx-" + UUID.randomUUID()) }

    /** Picks an option of the exit confirm dialog and confirms it. */
    private fun choose(dialog: SuperRedExitConfirmDialog, option: ExitConfirmOptionEnum) {
        val rv: RecyclerView = dialog.binding.rvContent
        // The row at the option's ordinal returns null until the RecyclerView has laid it out.
        until { rv.findViewHolderForAdapterPosition(option.ordinal) != null }
        tap(rv.findViewHolderForAdapterPosition(option.ordinal)!!.itemView)
        // After an option is tapped the confirm button must be enabled, or the test fails here.
        assertTrue(dialog.binding.ivOperation.isEnabled)
        tap(dialog.binding.ivOperation)
    }

    /**
     * Returns the most recent dialog of type T that is still showing, or null. ShadowDialog also
     * keeps dismissed dialogs, hence the isShowing filter. T must be a Dialog for the cast to
     * hold.
     */
    private inline fun <reified T> shown(): T? = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { (it as android.app.Dialog).isShowing }

    private fun install(pkg: String, launchable: Boolean = false) {
        // Registers the package in Robolectric's package manager, using the package name as its
        // label.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg }
        })
        if (!launchable) return
        // A launchable package also gets a Main activity with a MAIN/LAUNCHER filter, so a launch
        // intent for it resolves. This is what lets the game start in the download test.
        val main = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(main)
        shadowOf(app.packageManager).addIntentFilterForActivity(main,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /**
     * Moves the main looper's clock by the given seconds and runs every task that falls due in
     * that span. The test's seconds are looper time, not real time.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A tap, then time past the click throttle. */
    private fun tap(view: View) {
        view.performClick()
        // Two seconds of looper time after every click.
        idle(2)
    }

    /** Runs the main looper (and its clock) until [get] answers, for at most 20 s of real time. */
    private fun <T> until(get: () -> T?): T {
        // The deadline is wall-clock time, while each round moves the looper 100 ms. Twenty real
        // seconds can therefore cover much more looper time.
        val end = System.currentTimeMillis() + 20_000
        // A false answer counts like null, so a Boolean condition keeps the loop going until it is
        // true. Any other non-null value is returned as it is.
        while (true) {
            get()?.takeIf { it != false }?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // A short real sleep between rounds gives work on other threads time to progress.
            Thread.sleep(5)
        }
    }

    private companion object {
        /**
         * A dynamic proxy for the interface whose handler returns null for every method.
         */
        fun <T> noOp(c: Class<T>): T = c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, _, _ -> null })
    }
}
