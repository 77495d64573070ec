/*
 * Drives each super red flow end to end through RedEnv. The flows are a video task counted down by
 * watched videos; a download task that moves on when a new app is installed and when enough time
 * is spent away; the exit confirmation that cancels a task or converts it; and the permission tip
 * shown when the installed-app list looks hidden. Each step clicks a dialog's button and then
 * idles the main looper, so the SDK's work is done before the asserts read TestApi's calls, the
 * played ads and the dialog's info.
 */
package com.yb.red

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import com.yb.red.constant.ExitConfirmOptionEnum
import com.yb.red.constant.SuperRedFlagEnum
import com.yb.red.constant.SuperRedStage
import com.yb.red.core.SuperRedSdk
import com.yb.red.dialog.PermissionTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** One test per job of the super red flow, driven as the app drives it. */
@RunWith(RobolectricTestRunner::class)
class SuperRedJobsTest {

    @Test
    fun videoTaskFromStartThroughItsVideosToTheReward() {
        val env = RedEnv()
        env.api.flag = SuperRedFlagEnum.VIDEO_TASK
        env.api.required = 2
        // show loads scene 1 with remark 0. A VIDEO_TASK packet gets the creator's video dialog,
        // whose info shows required minus done, 2 - 0 = 2, as the remaining count.
        env.show()
        val dialog = env.dialog<VideoDialog>()
        assertTrue(dialog.isShowing)
        assertEquals(listOf("load 1 0"), env.api.calls)
        assertEquals(2, dialog.info!!.remainVideoNum)

        // Each operation click plays one video, and TestAds calls api.watched. done goes from 0 to
        // 1 here, leaving 1 to watch; the second click brings done to 2, which equals required and
        // makes the stage AVAILABLE.
        env.click(dialog.operation)
        assertEquals(1, dialog.info!!.remainVideoNum)
        env.click(dialog.operation)
        assertEquals(SuperRedStage.AVAILABLE, dialog.info!!.stage)
        assertEquals(listOf("video", "video"), env.ads.played)

        // With the stage AVAILABLE, this click receives the reward. dismissOnReward defaults to
        // true, so the dialog closes afterwards.
        env.click(dialog.operation)
        assertEquals(1, env.api.received)
        assertEquals(SuperRedStage.COMPLETE, SuperRedSdk.getCurrentInfo()!!.stage)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun downloadTaskWaitsForTheInstallThenTheExperienceThenReceives() {
        val env = RedEnv()
        // Ten installed apps make the app list count as visible; with fewer, the permission tip
        // appears instead.
        repeat(10) { env.install("com.example.app$it") }
        env.show()
        val dialog = env.dialog<PrimaryDialog>()

        // the download video is played and its ad clicked: the installed apps are watched
        env.click(dialog.operation)
        assertEquals(listOf("download"), env.ads.played)
        assertEquals(SuperRedStage.VIDEO_AD, dialog.info!!.stage)
        val game = "com.example.game"
        // The launcher activity added below lets the later experience click start this package.
        env.install(game)
        val main = ComponentName(game, "$game.Main")
        shadowOf(env.app.packageManager).addActivityIfNotPresent(main)
        shadowOf(env.app.packageManager).addIntentFilterForActivity(main,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Three seconds let the watching job notice the new package and report it; TestApi then
        // moves the stage from VIDEO_AD to EXPERIENCE, and the countdown starts at
        // EXPERIENCE_SECONDS.
        env.idle(3)
        assertEquals(SuperRedStage.EXPERIENCE, dialog.info!!.stage)
        assertEquals(SuperRedSdk.EXPERIENCE_SECONDS, SuperRedSdk.getLeftSecondsFlow().value)

        // "go experience" opens the installed app; the time away counts
        env.click(dialog.operation)
        assertEquals(game, shadowOf(env.activity).nextStartedActivity.component!!.packageName)
        // onBackground and onForeground bracket the time away. Idling EXPERIENCE_SECONDS + 1
        // covers the whole countdown, so the next report moves the stage to AVAILABLE.
        SuperRedSdk.onBackground()
        env.idle(SuperRedSdk.EXPERIENCE_SECONDS + 1L)
        SuperRedSdk.onForeground(0)
        env.idle()
        assertEquals(0, SuperRedSdk.getLeftSecondsFlow().value)
        assertEquals(SuperRedStage.AVAILABLE, dialog.info!!.stage)

        env.click(dialog.operation)
        assertEquals(1, env.api.received)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun exitConfirmCancelsOrChangesTheDownloadTaskIntoAVideoTask() {
        val env = RedEnv()
        env.show()
        val primary = env.dialog<PrimaryDialog>()

        // While allowConvert is true, close opens the exit confirmation, offering every option
        // with CHANGE preselected.
        env.click(primary.close)
        val first = env.dialog<ExitDialog>()
        assertTrue(first.isShowing)
        assertEquals(ExitConfirmOptionEnum.values().toList(), first.options)
        assertEquals(ExitConfirmOptionEnum.CHANGE, first.selected)
        // CANCEL dismisses only the confirmation, and the primary dialog stays open.
        first.choose(ExitConfirmOptionEnum.CANCEL)
        env.idle()
        assertTrue(primary.isShowing)

        env.click(primary.close)
        val second = env.dialog<ExitDialog>()
        // CHANGE calls changeFlag. Because the stage is still VIDEO_AD, TestApi turns the packet
        // into a two-video task, and a new video task dialog takes the primary dialog's place.
        second.choose(ExitConfirmOptionEnum.CHANGE)
        env.idle()
        val video = env.dialog<VideoDialog>()
        // The type check rules out the primary dialog, which is also a VideoDialog.
        assertTrue(video !is PrimaryDialog && video.isShowing)
        assertEquals(SuperRedFlagEnum.VIDEO_TASK, video.info!!.flag)
        assertFalse(primary.isShowing || second.isShowing)
        assertEquals(listOf("load 1 0", "change"), env.api.calls)
    }

    @Test
    fun permissionTipShowsWhenTheAppListIsHiddenAndOpensTheAppSettings() {
        val env = RedEnv()
        env.show()
        // No apps are installed in this environment, so the operation click finds the list hidden
        // and shows PermissionTipDialog.
        env.click(env.dialog<PrimaryDialog>().operation)
        val tip = ShadowDialog.getLatestDialog() as PermissionTipDialog
        assertTrue(tip.isShowing)

        env.click(tip.binding.ivOperation)
        val intent = shadowOf(env.app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The settings intent points at this app's own details page through a package: URI.
        assertEquals("package:${env.app.packageName}", intent.dataString)
        assertFalse(tip.isShowing)
    }
}
