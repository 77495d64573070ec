/*
 * Runs the launcher's first start against the stub server. The ad module starts through the
 * manifest providers, and an inviter account's invite code is put on the clipboard. The privacy
 * dialog is accepted, the splash ad runs and finishes, and the launcher hands over to the main
 * screen. The test then rereads user info until the invite binding shows, and checks the new
 * user's login day, inviter and the absence of the library init failure toast.
 */
package com.prinotro.dtxjk.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.anythink.core.api.ATSDK
import com.yb.adx.AdxTestEnv
import com.yb.adx.activity.SplashAdxActivity
import com.yb.adx.http.HttpCore
import com.yb.common.SessionApi
import com.yb.common.interfaces.userService
import com.yb.common.http.core.HttpManager
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.prinotro.dtxjk.AppTestServer
import com.prinotro.dtxjk.ScreenTestSupport

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    private val server = AppTestServer.server

    /**
     * Delegates to the shared polling wait so every asynchronous step of the start gets the same
     * timeout.
     */
    private fun until(done: () -> Boolean) = ScreenTestSupport.until(done)

    @Test
    fun privacyAgreedThenRegisteredWithTheClipboardInviteAndUserInfoThenLeaves() {
        val app = RuntimeEnvironment.getApplication()
        AdxTestEnv.online()
        AppTestServer.pointAppAt(app)
        HttpCore.baseUrl = server.baseUrl()   // the adx API too
        // the host's part: the manifest's providers (the ad module's start among them)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinotro.dtxjk.androidx-startup")
        // Registers the b_splash placement with the ad SDK before the launcher starts, so the
        // splash request finds it.
        ATSDK.registerPlacement("b_splash", 30.0)
        // The inviter registers directly through the session API, outside the app's user service,
        // so it is a separate account whose invite code the clipboard then carries.
        val inviter = runBlocking { HttpManager.createDefaultApi(SessionApi::class.java).registerLogin("inviter") }.data
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "#invite-register|${inviter.exclusiveInviteCode}|#"))

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The privacy dialog shows first, and confirming it lets the start go on.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.yb.common.R.id.tvOperationConfirm)!!.performClick()
        // the app's AdSdkUtil starts the splash page; the host builds it and destroys it when it finishes
        var intent: android.content.Intent? = null
        until { intent = shadowOf(app).nextStartedActivity; intent != null }
        // The first start after confirming must be the splash ad screen.
        assertEquals(SplashAdxActivity::class.java.name, intent!!.component!!.className)
        val splash = Robolectric.buildActivity(SplashAdxActivity::class.java, intent).setup()
        // Waits until the splash screen shows the text "Ad", then until it finishes on its own.
        until { AdxTestEnv.findText(splash.get(), "Ad") != null }
        until { splash.get().isFinishing }
        splash.destroy()
        until { launcher.isFinishing }
        // After the splash, the next started activity must be the main screen.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // the invite is bound beside the user info read: read it again until the binding shows
        until {
            // Each round starts a fresh user info read on an IO thread and turns the main looper
            // in 10 ms steps until the read completes. The round then compares the cached inviter
            // id, so a binding that lands later is caught on a later round.
            val refresh = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
                .launch { userService.requestUserInfo() }
            while (!refresh.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            userService.userInfo.inviterAccountId == inviter.accountId
        }

        val user = userService.userInfo
        // A non-empty randomId shows that registration completed and the user is cached.
        assertTrue(user.randomId.isNotEmpty())
        assertEquals(1, user.seriesLoginDay)   // the startup record logged the day in, then user info was read
        assertEquals(inviter.accountId, user.inviterAccountId)
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"))   // Umeng found its library
    }
}
