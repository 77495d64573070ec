package com.prinotro.dtxjk.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import com.yb.basic.util.ServiceLocator
import com.yb.common.SessionApi
import com.yb.common.interfaces.IAdSdkCore
import com.yb.common.interfaces.userService
import com.yb.common.http.core.HttpManager
import config.ApiConfig
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.prinotro.dtxjk.AppTestServer
import com.prinotro.dtxjk.ScreenTestSupport

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    private val server = AppTestServer.server

    private fun until(done: () -> Boolean) = ScreenTestSupport.until(done)

    /** The splash ad (IAdSdkCore.prepareAdSdk) needs the ad module's startup provider, which Robolectric doesn't run: a no-op. */
    private fun <T> noOp(c: Class<T>): T =
        c.cast(Proxy.newProxyInstance(c.classLoader, arrayOf(c)) { _, _, _ -> null })

    @Test
    fun privacyAgreedThenRegisteredWithTheClipboardInviteAndUserInfoThenLeaves() {
        val app = RuntimeEnvironment.getApplication()
        ServiceLocator.registerService(IAdSdkCore::class.java, noOp(IAdSdkCore::class.java))
        AppTestServer.pointAppAt(app)
        val inviter = runBlocking { HttpManager.createDefaultApi(SessionApi::class.java).registerLogin("inviter") }.data
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "#invite-register|${inviter.exclusiveInviteCode}|#"))

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.yb.common.R.id.tvOperationConfirm)!!.performClick()
        until { launcher.isFinishing }
        // the invite is bound beside the user info read: read it again until the binding shows
        until {
            val refresh = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
                .launch { userService.requestUserInfo() }
            while (!refresh.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            userService.userInfo.inviterAccountId == inviter.accountId
        }

        val user = userService.userInfo
        assertTrue(user.randomId.isNotEmpty())
        assertEquals(1, user.seriesLoginDay)   // the startup record logged the day in, then user info was read
        assertEquals(inviter.accountId, user.inviterAccountId)
    }
}
