/*
 * Drives the launcher for a device whose previous account was cancelled. The launcher shows the
 * WeChat authorization group instead of registering, a click sends the auth request, and the test
 * answers it as WeChat with a code. Afterwards the start goes on to the splash ad and the cached
 * user is WeChat bound. A fresh read from the server shows the logout flag, the binding and a
 * nickname built from the code.
 */
package com.prinotro.dtxjk.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import com.prinotro.dtxjk.AppTestServer
import com.prinotro.dtxjk.ScreenTestSupport.freshUser
import com.prinotro.dtxjk.ScreenTestSupport.io
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.prinotro.dtxjk.http.HttpApiUserInfo
import com.prinotro.dtxjk.wxapi.WeChatApp
import com.yb.adx.AdxTestEnv
import com.yb.adx.activity.SplashAdxActivity
import com.yb.adx.http.HttpCore
import com.yb.common.bean.isWechatBound
import com.yb.common.http.core.HttpManager
import com.yb.common.interfaces.userService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher's WeChat login, answered by the test playing WeChat (WeChatApp). */
@RunWith(RobolectricTestRunner::class)
class LauncherWeChatLoginTest {
    @Test
    fun loggedOutAccountAuthorizesWeChatAndIsBoundByItsCode() {
        freshUser("wx-launcher")
        // The activity is only created, not set up, and serves as the host for the register dialog
        // call.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).get()
        io { userService.openRegisterDialog(host) }   // the account is cancelled: the device's next one is once-logged-out
        // Installs the test's WeChat, so the auth click has an app to reach.
        WeChatApp.install()
        val app = RuntimeEnvironment.getApplication()
        AdxTestEnv.online()
        HttpCore.baseUrl = AppTestServer.server.baseUrl()   // the adx API too
        // the host's part: the manifest's providers (the ad module's start among them)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.prinotro.dtxjk.androidx-startup")

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(com.yb.common.R.id.tvOperationConfirm)!!.performClick()
        // The auth group appears only after the privacy dialog is confirmed.
        until { launcher.binding.groupAuthLogin.visibility == View.VISIBLE }
        assertEquals("您已退出登录，请授权微信后继续", launcher.binding.tvAuthDesc.text.toString())
        launcher.binding.ivAuthOperation.performClick()

        // answerAuth replies with the code and returns WeChat's activity, which must have finished
        // after answering.
        assertTrue(WeChatApp.answerAuth("wx-code-4455").isFinishing)
        // the start goes on (afterRegister) to its splash ad
        until { shadowOf(app).nextStartedActivity?.component?.className == SplashAdxActivity::class.java.name }
        // The cached user already counts as bound by the time the splash starts.
        assertTrue(userService.userInfo.isWechatBound())
        // Reads the user straight from the server rather than the cache, so the values checked are
        // what the server stored.
        val server = io { HttpManager.createDefaultApi(HttpApiUserInfo::class.java).requestUserInfo().data }
        // The 4455 in the nickname is the code's trailing digits, so the server built it from this
        // code. The two 1s mark the account as once logged out and WeChat bound.
        assertEquals(listOf(1, 1, "微信用户4455"), listOf(server.isOnceLogout, server.isBindingWechatAccount, server.nickname))
    }
}
