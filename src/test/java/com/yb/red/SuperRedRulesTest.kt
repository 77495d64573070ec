/*
 * Covers the branches behind the super red jobs. These are when the exit confirmation appears and
 * what its options do, a reward the server refuses, a download video watched without a click, a
 * packet without the process check, experience time added up over several stays away, and how
 * AppCountQueryRunner reports only new apps. Each case builds a fresh RedEnv, which initialises
 * SuperRedSdk again, so a single var is reassigned between cases.
 */
package com.yb.red

import androidx.fragment.app.FragmentActivity
import com.yb.red.constant.ExitConfirmOptionEnum
import com.yb.red.constant.SuperRedStage
import com.yb.red.core.SuperRedSdk
import com.yb.red.dialog.PermissionTipDialog
import com.yb.red.util.AppCountQueryRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import p4.SuperRedConfig

/** The rules and error paths the super red jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class SuperRedRulesTest {

    @Test
    fun closeOffersTheChangeOnlyWhileItIsAllowed() {
        // not allowed to change: closing just closes
        var env = RedEnv()
        // With allowConvert false, close dismisses the primary dialog directly, and no ExitDialog
        // is ever created.
        env.api.allowConvert = false
        env.show()
        env.click(env.dialog<PrimaryDialog>().close)
        assertFalse(env.dialog<PrimaryDialog>().isShowing)
        assertTrue(env.creator.made.none { it is ExitDialog })

        // leaving closes the confirm dialog and the task's dialog
        env = RedEnv()
        env.show()
        val primary = env.dialog<PrimaryDialog>()
        env.click(primary.close)
        env.dialog<ExitDialog>().choose(ExitConfirmOptionEnum.EXIT)
        env.idle()
        assertFalse(primary.isShowing || env.dialog<ExitDialog>().isShowing)

        // a change the server refuses leaves the task as it was
        env = RedEnv()
        env.show()
        // The stage is changed after show, so TestApi.changeFlag returns null, because it converts
        // only from VIDEO_AD. The primary dialog therefore stays, and no video dialog is made.
        env.api.stage = SuperRedStage.EXPERIENCE
        env.click(env.dialog<PrimaryDialog>().close)
        env.dialog<ExitDialog>().choose(ExitConfirmOptionEnum.CHANGE)
        env.idle()
        assertTrue(env.dialog<PrimaryDialog>().isShowing)
        // dialog<VideoDialog>() returns the last VideoDialog made, and a PrimaryDialog is one.
        // Getting the same object back proves that no separate video dialog was created.
        assertSame(env.dialog<PrimaryDialog>(), env.dialog<VideoDialog>())
    }

    @Test
    fun receiveCompletesOnlyWhatTheServerAccepts() {
        val env = RedEnv()
        env.api.stage = SuperRedStage.AVAILABLE
        // TestCreator.isSceneSupported returns dismissOnReward, so setting it to false keeps the
        // dialog open after a reward.
        env.creator.dismissOnReward = false
        env.show()
        val dialog = env.dialog<PrimaryDialog>()

        env.api.stage = SuperRedStage.EXPERIENCE // the server no longer agrees
        // receiveReward returns false, so the SDK's info stays AVAILABLE and the dialog stays
        // open.
        env.click(dialog.operation)
        assertEquals(SuperRedStage.AVAILABLE, SuperRedSdk.getCurrentInfo()!!.stage)
        assertTrue(dialog.isShowing)

        env.api.stage = SuperRedStage.AVAILABLE
        env.click(dialog.operation)
        assertEquals(SuperRedStage.COMPLETE, SuperRedSdk.getCurrentInfo()!!.stage)
        assertTrue(dialog.isShowing) // this scene's dialog stays after its reward

        // a completed packet's button (or close) only closes the dialog
        env.click(dialog.operation)
        assertFalse(dialog.isShowing)
        // Three calls: the load, the refused receive and the accepted one. The last click, on a
        // completed packet, sends no request.
        assertEquals(listOf("load 1 0", "receive", "receive"), env.api.calls)
    }

    @Test
    fun aDownloadVideoWatchedWithoutAClick() {
        val env = RedEnv()
        // Without the click, the download video ends with a toast, and no watching job starts.
        env.ads.click = false
        env.show()
        env.click(env.dialog<PrimaryDialog>().operation)
        assertEquals("请点击视频中的下载体验,马上就可以领奖了哦", ShadowToast.getTextOfLatestToast())
        assertNull(SuperRedSdk.getObserveJob())

        // with a download handler: a started download plays the video again
        var downloads = 0
        // The handler returns true, meaning a download started, only on its first call. That start
        // plays the video again, and the click on that video calls the handler a second time,
        // which returns false and ends the loop. That makes two handler calls and three plays,
        // counting the earlier one.
        SuperRedSdk.init(env.app, SuperRedConfig.Builder().apply {
            api = env.api
            dialogCreator = env.creator
            adProvider = env.ads
            downloadHandler = { _: FragmentActivity, _: String -> ++downloads == 1 }
        }.build())
        env.click(env.dialog<PrimaryDialog>().operation)
        assertEquals(2, downloads)
        assertEquals(List(3) { "download" }, env.ads.played)
    }

    @Test
    fun withoutProcessCheckAClickOnlyReloadsThePacket() {
        val env = RedEnv()
        // With verify false, the operation click only loads the packet again and starts no
        // watching job.
        env.api.verify = false
        env.show()
        env.click(env.dialog<PrimaryDialog>().operation)
        assertEquals(listOf("load 1 0", "load 1 0"), env.api.calls)
        assertNull(SuperRedSdk.getObserveJob())
    }

    @Test
    fun experienceSecondsAddUpOverStaysAway() {
        val env = RedEnv()
        env.api.stage = SuperRedStage.EXPERIENCE
        // done = 1 meets required = 1, which TestApi.updateStage needs before it moves a
        // DOWNLOAD_APP packet on.
        env.api.done = 1
        env.show()
        val dialog = env.dialog<PrimaryDialog>()

        SuperRedSdk.onBackground()
        // Only the 10 seconds between onBackground and onForeground are taken off the countdown.
        env.idle(10)
        assertEquals(20, SuperRedSdk.getLeftSecondsFlow().value) // counted down while away
        SuperRedSdk.onForeground(0)
        env.idle(60) // time spent in this app does not count
        assertEquals(20, SuperRedSdk.getLeftSecondsFlow().value)
        assertEquals(SuperRedStage.EXPERIENCE, dialog.info!!.stage)

        // A second stay of 20 seconds away uses up the rest. The SDK reports EXPERIENCE, and
        // TestApi answers with AVAILABLE.
        SuperRedSdk.onBackground()
        env.idle(20)
        SuperRedSdk.onForeground(0)
        env.idle()
        assertEquals(SuperRedStage.AVAILABLE, dialog.info!!.stage)
        assertEquals(listOf("load 1 0", "report EXPERIENCE"), env.api.calls)
    }

    @Test
    fun appQueriesAnswerOnlyNewAppsAndTipOnceWhenTheListIsHidden() {
        val env = RedEnv()
        // The runner remembers the packages it has already seen. Once a visible list sets the
        // baseline, each query returns only the packages installed since the previous query.
        val runner = AppCountQueryRunner()
        // too few apps visible: the list is taken as hidden, the tip shows once
        runBlocking { runner.startQuery(env.activity) }
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip is PermissionTipDialog)
        // A second query on a hidden list brings up no new dialog; the tip is shown only once.
        runBlocking { runner.startQuery(env.activity) }
        assertSame(tip, ShadowDialog.getLatestDialog())

        repeat(10) { env.install("com.example.app$it") }
        // With ten apps the list counts as visible. This first visible query sets the baseline and
        // returns nothing.
        assertEquals(emptyList<Any>(), runBlocking { runner.startQuery(env.activity) })
        env.install("com.example.new")
        val found = runBlocking { runner.startQuery(env.activity) }
        assertEquals(listOf("com.example.new"), found.map { it.packageName })
        assertEquals(emptyList<Any>(), runBlocking { runner.startQuery(env.activity) })
    }
}
