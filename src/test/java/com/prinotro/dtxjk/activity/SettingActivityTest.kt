/*
 * Exercises the settings, account-cancellation, user-info and invite screens. Each test starts
 * from a fresh user made by freshUser and ends with the @After sign-out. Screens are opened
 * through the app's routers with open, and every check of asynchronous results waits through
 * until. launcherReplaces takes the next started activity from the application, so a log-out or
 * cancellation test must not start any other screen between the confirmation and that check.
 */
package com.prinotro.dtxjk.activity

import android.app.Activity
import android.view.View
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.ScreenTestSupport
import com.prinotro.dtxjk.ScreenTestSupport.freshUser
import com.prinotro.dtxjk.ScreenTestSupport.io
import com.prinotro.dtxjk.ScreenTestSupport.open
import com.prinotro.dtxjk.ScreenTestSupport.until
import com.misano.library.utils.ActivityStackManager
import com.yb.basic.constant.isBgmSwitchOn
import com.yb.common.activity.WebActivity
import com.yb.common.dialog.CommonShareDialog
import com.yb.common.interfaces.userService
import com.yb.common.util.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * Taps the confirm view of the most recently shown dialog; the !! fails the test when that
     * dialog has no such view.
     */
    private fun confirmTipDialog() =
        ShadowDialog.getLatestDialog().findViewById<View>(com.yb.common.R.id.tvOperationConfirm)!!.performClick()

    @After
    fun signOut() = ScreenTestSupport.signOut()

    /** The activity stack registered with the first test's application only: this test's screens join it too. */
    @Before
    fun trackScreens() = RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityStackManager.getInstance())

    /** After the server confirmed: the launcher (its login) is started and the screens behind it finish. */
    private fun launcherReplaces(vararg screens: Activity) {
        // nextStartedActivity removes the intent it returns, so every call sees each start only
        // once.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, next.component!!.className)
        assertTrue(screens.all { it.isFinishing })
    }

    @Test
    fun switchesFollowTheStoreAndLogOutOpensTheLauncher() {
        freshUser("setting")
        // Binding WeChat first is what makes the log-out row visible, as the unbound test below
        // shows.
        io { userService.bindWeChat("wx-setting") }
        // This user-info screen stays behind the settings screen so the log-out can be checked to
        // finish it as well.
        val behind = open(UserInfoActivity::class.java) { com.didi.drouter.api.DRouter.build("/app/info").start() }
        val screen = open(SettingActivity::class.java) { AppRouter.openSetting() }
        val b = screen.binding
        // The expected state is read from the stored flag, so the test holds whichever value an
        // earlier test left. The tap must then flip both the icon's selection and the stored flag.
        val bgm = isBgmSwitchOn
        until { b.ivBgmSwitch.isSelected == bgm }
        b.tvBgmSwitch.performClick()
        until { b.ivBgmSwitch.isSelected == !bgm }
        assertEquals(!bgm, isBgmSwitchOn)

        b.tvUserAgreement.performClick()
        // The agreement tap is the latest start here, so this intent must be the web screen
        // carrying the url_user_agreement string as its KEY_WEB_URL extra.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(screen.getString(R.string.url_user_agreement), web.getStringExtra("KEY_WEB_URL"))

        assertTrue(b.tvLogOut.isShown)
        b.tvLogOut.performClick()
        confirmTipDialog()
        // The cached user's randomId is emptied once the log-out completes; only after that is the
        // launcher start checked.
        until { userService.userInfo.randomId.isEmpty() }
        launcherReplaces(screen, behind)
    }

    @Test
    fun logOutAndCancellationAreHiddenWithoutWeChat() {
        freshUser("setting-unbound")
        val b = open(SettingActivity::class.java) { AppRouter.openSetting() }.binding
        // Without a WeChat binding, neither the log-out row nor the cancellation row is shown.
        assertFalse(b.tvLogOut.isShown || b.tvAccountLogout.isShown)
    }

    @Test
    fun accountCancellationEndsTheAccountAndTheDeviceGetsANewOne() {
        val user = freshUser("cancel")
        val screen = open(AccountCancellationActivity::class.java) { AppRouter.openAccountLogout() }
        screen.binding.tvConfirmOperation.performClick()
        until { userService.userInfo.randomId.isEmpty() }
        launcherReplaces(screen)
        // A new registration from the same device must get another account, marked with
        // isOnceLogout 1.
        val next = io { userService.register() } as com.yb.common.bean.UserInfoBean
        assertNotEquals(user.accountId, next.accountId)
        assertEquals(1, next.isOnceLogout)
    }

    @Test
    fun userInfoShowsTheCachedUserAndFollowsItsBinding() {
        val user = freshUser("info")
        val b = open(UserInfoActivity::class.java) { com.didi.drouter.api.DRouter.build("/app/info").start() }.binding
        // The fields fill in after the screen opens, so the test waits on the account code. Then
        // it expects the nickname from the same cached user.
        until { b.tvAccountCode.text.toString() == user.accountCode }
        assertEquals(user.nickname, b.tvNickname.text.toString())
        assertEquals("未绑定", b.tvWechatStatus.text.toString())
        // Binding from outside the screen must change its status text while it is shown, so the
        // screen follows the cached user instead of reading it once.
        io { userService.bindWeChat("wx-info") }
        until { b.tvWechatStatus.text.toString() == "已绑定" }
    }

    @Test
    fun inviteOpensTheFriendListAndTheShareDialog() {
        freshUser("invite")
        val screen = open(InviteFriendActivity::class.java) { com.didi.drouter.api.DRouter.build("/app/invite-friend").start() }
        // open runs the friend-list tap and expects MyFriendListActivity as the screen it starts;
        // only then is the share button tapped.
        open(MyFriendListActivity::class.java) { screen.binding.tvMyFriend.performClick() }
        screen.binding.ivInviteOperation.performClick()
        until { ShadowDialog.getLatestDialog() is CommonShareDialog }
    }
}
