/*
 * Drives the common dialogs on a Robolectric activity and checks what each one shows and what its
 * buttons hand back. Each test builds a dialog, shows it, and calls idle() so the show is
 * processed. It then presses views through click(), which gets past the click throttle and moves
 * the main-looper clock on. Some results are only reachable through shared state. The protocol
 * dialog's warning is read back with ShadowDialog.getLatestDialog(). The reward dialog takes its
 * numbers from services registered in ServiceLocator and from the user stored by registerUser, and
 * both must be set before the dialog is built.
 */
package com.yb.common.dialog

import ad.AdContainer
import adloader.AdSdkProvider
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import appinit.AppContextHolder
import com.misano.lib.ktx.widget.ThrottledClickListener
import com.yb.basic.util.ServiceLocator
import com.yb.common.bean.UserInfoBean
import com.yb.common.idle
import com.yb.common.interfaces.WithdrawConfigService
import com.yb.common.registerUser
import com.yb.common.util.AppRouter
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommonDialogsTest {
    /**
     * Built lazily, so the activity is created on first use inside a test, after setUp has given
     * AppContextHolder the application.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    @Before
    fun setUp() = AppContextHolder.init(RuntimeEnvironment.getApplication())

    /**
     * Clearing lastClickTime makes a throttled listener treat each press as the first. Two presses
     * in one test, such as ticking the agreement and then authorizing, therefore both reach the
     * dialog. Views whose listener is not a ThrottledClickListener are clicked unchanged.
     */
    private fun click(view: View) {
        (shadowOf(view).onClickListener as? ThrottledClickListener)?.lastClickTime = 0
        view.performClick()
        // past the click throttle, so the next click counts
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
    }

    @Test
    fun tipDialogConfirmAndCancel() {
        val calls = mutableListOf<String>()
        // Both callbacks write into one list so their order can be checked: confirm on this
        // dialog, then cancel on the next one.
        val tip = CommonTipDialog(activity, content = "确定退出？", onConfirm = { calls += "confirm" }, onCancel = { calls += "cancel" })
        tip.show(); idle()
        assertEquals("确定退出？", tip.binding.tvContent.text.toString())
        click(tip.binding.tvOperationConfirm)
        assertFalse(tip.isShowing)

        // Here the cancel button is heard through cancelCallback rather than onCancel, and the
        // shared list must end as confirm followed by cancel.
        val other = CommonTipDialog(activity, content = "x", cancelCallback = { calls += "cancel" })
        other.show(); idle()
        click(other.binding.tvOperationCancel)
        assertEquals(listOf("confirm", "cancel"), calls)
        assertFalse(other.isShowing)

        // With hideCancel the cancel button is GONE, so it takes no space, rather than merely
        // invisible.
        val noCancel = CommonTipDialog(activity, content = "x", hideCancel = true)
        noCancel.show(); idle()
        assertEquals(View.GONE, noCancel.binding.tvOperationCancel.visibility)
    }

    @Test
    fun ruleDialogShowsTheRuleAndEitherButtonCloses() {
        // The content is read as HTML: the bold tags become styling, so the shown text equals the
        // string without them. The title is set by the dialog itself, not by the caller.
        val rule = CommonRuleDialog(activity, content = "答对<b>10</b>题可领0.3元")
        rule.show(); idle()
        assertEquals("答对10题可领0.3元", rule.binding.tvContent.text.toString())
        assertEquals("活动规则", rule.binding.tvTitle.text.toString())
        // Both ivOperation and ivClose dismiss the dialog. A second dialog is needed for the
        // ivClose check because the first one is already closed.
        click(rule.binding.ivOperation)
        assertFalse(rule.isShowing)
        val again = CommonRuleDialog(activity, content = "x")
        again.show(); idle()
        click(again.binding.ivClose)
        assertFalse(again.isShowing)
    }

    @Test
    fun launcherProtocolAgreeDeclineAndAgreementLinks() {
        var agreed = false
        val protocol = LauncherProtocolDialog(activity) { agreed = true }
        protocol.show(); idle()

        // declining asks again; "think again" returns to the protocol
        click(protocol.binding.tvOperationCancel)
        // Declining does not close anything at once; it opens a CommonTipDialog warning, which is
        // now the newest dialog shown.
        val warning = ShadowDialog.getLatestDialog() as CommonTipDialog
        assertEquals("不同意协议将无法使用本应用", warning.binding.tvContent.text.toString())
        assertEquals("再想想", warning.binding.tvOperationConfirm.text.toString())
        assertEquals("退出应用", warning.binding.tvOperationCancel.text.toString())
        // Confirming the warning dismisses only the warning; the protocol dialog beneath it is
        // still showing.
        click(warning.binding.tvOperationConfirm)
        assertTrue(protocol.isShowing)

        // the agreement names open their pages and are recorded for the ad module
        var clicked = false
        // The hook is set and AppRouter is given the application before the span is clicked. The
        // span both reports the click through the hook and opens the page through the router.
        AdSdkProvider.clickLauncherProtocol = { clicked = it }
        AppRouter.init(RuntimeEnvironment.getApplication())
        val content = protocol.binding.tvDialogContent
        // The text holds exactly two clickable spans, one per agreement name. The span whose start
        // equals the position of the privacy policy name is the one clicked.
        val spans = (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)
        assertEquals(2, spans.size)
        spans.first { (content.text as Spanned).getSpanStart(it) == content.text.indexOf("《隐私政策》") }.onClick(content)
        idle()
        assertTrue(clicked)
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The started activity receives the privacy page's address under the KEY_WEB_URL extra.
        assertEquals("https://app.example/privacy.html", page.getStringExtra("KEY_WEB_URL"))

        // Only confirming runs the agree callback, and confirming also closes the dialog.
        click(protocol.binding.tvOperationConfirm)
        assertTrue(agreed)
        assertFalse(protocol.isShowing)
    }

    @Test
    fun loadingDialogIsSharedUntilDismissed() {
        // showLoading hands back one shared dialog while it is showing. A second call returns the
        // same instance even with other content, and only after dismissLoading does a call build a
        // new one.
        val first = showLoading(activity)
        idle()
        assertTrue(first.isShowing)
        assertSame(first, showLoading(activity, content = "other"))
        dismissLoading(); idle()
        assertFalse(first.isShowing)
        val next = showLoading(activity)
        assertNotSame(first, next)
        // Dismissed at the end so the shared loading dialog is not left showing.
        dismissLoading()
    }

    @Test
    fun videoAdLoadingBecomesCancelableAfterTenSeconds() {
        showVideoAdLoading(activity)
        idle()
        val loading = ShadowDialog.getLatestDialog() as VideoAdLoadingDialog
        assertTrue(loading.isShowing)
        // For the first ten seconds of main-looper time the dialog cannot be cancelled. After
        // idleFor advances the clock by ten seconds it can be, so back presses or outside touches
        // only work once loading has lasted that long.
        assertFalse(loading.getCancelable())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        assertTrue(loading.getCancelable())
        dismissVideoAdLoading(); idle()
        assertFalse(loading.isShowing)
    }

    @Test
    fun authDialogsNeedTheAgreementTicked() {
        var authorized = 0
        // The callback runs with the dialog as receiver and dismisses it. The dialog therefore
        // closes only after an accepted authorization.
        val wechat = WeChatAuthConfirmDialog(activity) { authorized++; dismiss() }
        wechat.show(); idle()
        // With the agreement not ticked, the press is refused with a toast and the callback never
        // runs.
        click(wechat.binding.ivAuthOperation)
        assertEquals(0, authorized)
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        // ivAuthSelector ticks the agreement; the next press on ivAuthOperation then authorizes
        // exactly once.
        click(wechat.binding.ivAuthSelector)
        click(wechat.binding.ivAuthOperation)
        assertEquals(1, authorized)
        assertFalse(wechat.isShowing)

        val results = mutableListOf<Boolean>()
        var authAnswer = false
        // The last lambda answers whether authorization worked, and the first receives the
        // outcome. A false answer keeps the dialog open for a retry; a true one reports true and
        // closes it.
        val alipay = AlipayAuthConfirmDialog(activity, { results += it }) { authAnswer }
        alipay.show(); idle()
        click(alipay.binding.ivAuthSelector)
        click(alipay.binding.ivOperation)     // the auth failed: the dialog stays for a retry
        assertTrue(alipay.isShowing)
        authAnswer = true
        click(alipay.binding.ivOperation)
        assertEquals(listOf(true), results)
        assertFalse(alipay.isShowing)

        val closed = AlipayAuthConfirmDialog(activity, { results += it }) { true }
        closed.show(); idle()
        // Closing without authorizing reports false. The shared results list thus ends with true
        // from the earlier dialog, then false.
        click(closed.binding.ivClose)
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun congratulationRewardShowsWithdrawProgressAndClosesWithTheReward() {
        // The user holds 150 coins, and the withdraw config below asks 200 coins for 0.3; together
        // these give the progress checked later.
        registerUser(UserInfoBean(gold = 150))
        ServiceLocator.registerService(AdContainer::class.java, object : AdContainer {   // no banner ads here
            override fun showBannerAd(owner: LifecycleOwner, activity: Activity, container: ViewGroup, adKey: String) {}
        })
        ServiceLocator.registerService(WithdrawConfigService::class.java, object : WithdrawConfigService {
            // getWithdrawConfig throws, so the dialog passes only if it reads the config through
            // the flow.
            override fun getWithdrawConfig() = throw UnsupportedOperationException()
            override fun getCachedWithdrawConfig() = null
            // The flow emits one CurrencyConfig of 200 coins and "0.3", then ends.
            override fun getWithdrawConfigFlow() = flowOf(WithdrawConfigService.CurrencyConfig(200, "0.3"))
            override fun getWithdrawConfigStateFlow() = getWithdrawConfigFlow()
            override suspend fun loadWithdrawConfig() {}
        })
        var reward: Triple<Int, Int, Int>? = null
        // Money is given in hundredths: 250 is shown as 2.5 next to the coin amount of 100.
        val dialog = CongratulationRewardDialog(activity, 100, 250) { coin, money, flag -> reward = Triple(coin, money, flag) }
        dialog.show(); idle()
        assertEquals("+100金币", dialog.binding.crvCoin.binding.tvRewardNum.text.toString())
        assertEquals("+2.5元", dialog.binding.crvMoney.binding.tvRewardNum.text.toString())
        // Progress is the user's 150 coins. As a share of the 200 needed that is 75%, and 200 −
        // 150 = 50 coins are still to earn, as the tip says.
        assertEquals(150, dialog.binding.pbWithdrawProgress.progress)
        assertEquals("提现进度75%", dialog.binding.tvWithdrawProgress.text.toString())
        assertEquals("再赚50金币即可提现0.3元", dialog.binding.tvWithdrawTip.text.toString())
        // Taking the reward directly hands back the coin and money amounts unchanged, with a flag
        // of 0, and closes the dialog.
        click(dialog.binding.tvDirectReceive)
        assertEquals(Triple(100, 250, 0), reward)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun congratulationAnimShowsOnlyTheRewardGiven() {
        // Zero coins and 150 hundredths of money: only the money line shows, as +1.5, and the coin
        // line is hidden.
        val dialog = CongratulationAnimDialog(activity, 0, 150)
        dialog.show(); idle()
        assertEquals("+1.5", dialog.binding.tvRewardNumMoney.text.toString())
        assertEquals(View.GONE, dialog.binding.tvRewardNumCoin.visibility)
        // After dismiss, the money animation view is hidden again.
        dialog.dismiss(); idle()
        assertEquals(View.GONE, dialog.binding.ivAnimMoney.visibility)

        val neither = CongratulationAnimDialog(activity, 0, 0)   // never empty: the coin line stands
        neither.show(); idle()
        assertEquals(View.VISIBLE, neither.binding.tvRewardNumCoin.visibility)
        assertEquals(View.GONE, neither.binding.tvRewardNumMoney.visibility)
    }
}
