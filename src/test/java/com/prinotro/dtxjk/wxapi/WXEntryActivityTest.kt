/*
 * Drives the withdraw screen through clicks against the test server and a simulated WeChat app,
 * waiting on async work with until. freshUser gives each test its own account, io runs network
 * calls off the main thread, and serverUser reads the account back from the server to compare with
 * the app's cached userService state. WeChatApp.install must come before any screen asks for
 * authorization; answerAuth then plays WeChat's reply, and the returned activity finishing shows
 * the reply was handed on. The second test goes straight to wxAuthConfirm and checks only its
 * suspended answer.
 */
package com.prinotro.dtxjk.wxapi

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.misano.lib.ktx.widget.ThrottledClickListener
import com.prinotro.dtxjk.ScreenTestSupport.freshUser
import com.prinotro.dtxjk.ScreenTestSupport.io
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.prinotro.dtxjk.http.HttpApiUserInfo
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.yb.common.bean.isWechatBound
import com.yb.common.dialog.WeChatAuthConfirmDialog
import com.yb.common.http.api.IHttpApi
import com.yb.common.http.core.HttpManager
import com.yb.common.interfaces.userService
import com.yb.common.interfaces.wxAuthConfirm
import com.yb.withdraw.dialog.WithdrawResultDialog
import com.yb.withdraw.fragment.WithdrawTabFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    /**
     * Zeroing lastClickTime keeps back-to-back test clicks from being dropped as repeats by the
     * throttled listener. A listener of any other type is clicked as is.
     */
    private fun click(view: View) {
        (shadowOf(view).onClickListener as? ThrottledClickListener)?.lastClickTime = 0
        view.performClick()
    }

    /** The account as the stand-in server keeps it. */
    private fun serverUser() = io { HttpManager.createDefaultApi(HttpApiUserInfo::class.java).requestUserInfo().data }

    @Test
    fun withdrawWaitsForWeChatsAnswerAndBindsItsCodeARefusalBindsNothing() {
        freshUser("wx-withdraw")
        io { HttpManager.createApi(IHttpApi::class.java).watchVideo(3, "600", "") }   // 30 cents: the first money tier
        // Refreshes the cached user, so the withdraw tab sees the new balance.
        io { userService.requestUserInfo() }
        WeChatApp.install()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = WithdrawTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        click(tab.binding.ivTypeMoney)
        // Waits for the money tier list to load before pressing withdraw.
        until { tab.binding.rvContent.adapter!!.itemCount == 2 }
        click(tab.binding.ivWithdrawOperation)
        until { ShadowDialog.getLatestDialog() is WeChatAuthConfirmDialog }
        val auth = ShadowDialog.getLatestDialog() as WeChatAuthConfirmDialog
        click(auth.binding.ivAuthSelector)
        click(auth.binding.ivAuthOperation)

        // cancelled in WeChat: nothing bound or withdrawn, the authorization dialog stays
        assertTrue(WeChatApp.answerAuth(null, BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing)
        val refused = serverUser()
        // The account is still unbound and keeps its 30-cent balance.
        assertEquals(listOf(0, 30), listOf(refused.isBindingWechatAccount, refused.redPacket))
        assertFalse(userService.userInfo.isWechatBound())
        assertTrue(auth.isShowing)

        // The dialog stayed open after the refusal, so the same button starts a second
        // authorization.
        click(auth.binding.ivAuthOperation)
        assertTrue(WeChatApp.answerAuth("wx-code-7788").isFinishing)
        until { ShadowDialog.getLatestDialog() is WithdrawResultDialog }
        assertFalse(auth.isShowing)
        val bound = serverUser()
        // Bound, and the balance has dropped from 30 to 0, so the withdrawal went through after
        // binding.
        assertEquals(listOf(1, 0, "微信用户7788"), listOf(bound.isBindingWechatAccount, bound.redPacket, bound.nickname))
        assertTrue(userService.userInfo.isWechatBound())
    }

    @Test
    fun closingTheAuthorizationDialogEndsTheWaitWithFalse() {
        freshUser("wx-close")
        WeChatApp.install()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // dismissFromActivity suspends until the dialog goes away. Running it in async on the
        // lifecycle scope leaves the test free to click the close button meanwhile.
        val answer = activity.lifecycleScope.async { wxAuthConfirm.dismissFromActivity(activity) }
        until { ShadowDialog.getLatestDialog() is WeChatAuthConfirmDialog }
        click((ShadowDialog.getLatestDialog() as WeChatAuthConfirmDialog).binding.ivClose)
        until { answer.isCompleted }
        // The deferred has already completed, so runBlocking returns at once.
        assertEquals(false, runBlocking { answer.await() })
    }
}
