/*
 * Checks the teenager mode switch against a local StubServer. With the mode off, the switch shows
 * a tip whose button opens TeenagerPasswordActivity in SETTING mode, where a four-digit password
 * entered twice turns the mode on. With the mode on, the switch opens EXIT mode, where the correct
 * password turns it off. Both paths end by starting the main screen on the MINE tab, while refused
 * answers leave the stored switch and the screen as they were. Requests and DataStore answer on
 * other threads, so the tests poll the main looper with until rather than idling once.
 */
package com.yb.teenager

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import appinit.AppContextHolder
import com.yb.basic.util.DataStoreUtil
import com.yb.common.SessionApi
import com.yb.common.bean.UserInfoBean
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.http.core.HttpManager
import com.yb.common.idle
import com.yb.common.registerUser
import com.yb.common.util.AppRouter
import com.yb.teenager.activity.TeenagerPasswordActivity
import com.yb.teenager.constant.PasswordMode
import com.yb.teenager.core.TeenagerModeCore
import com.yb.teenager.dialog.TeenagerTipDialog
import config.ApiConfig
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class TeenagerModeCoreTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: ComponentActivity

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        // Both ApiConfig and HttpManager get the stub server's URL; reading url starts the server
        // on first use.
        ApiConfig.getInstance().setBaseUrl(url)
        HttpManager.initRetrofit(app, url, false)
        AppRouter.init(app)
        // A plain Activity is registered under the main route so that AppRouter can start it when
        // a password screen finishes.
        AppRouter.registerActivity("/app/main", Activity::class.java)   // the app's main screen
        // Each test logs in a fresh stub account, so password requests carry its token.
        registerUser(runBlocking { HttpManager.createApi(SessionApi::class.java).registerLogin().data })
        // Every test starts with the mode off.
        DataStoreUtil.setBoolean(SWITCH, false)
        host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    /** Runs the main looper until [done] holds: requests and DataStore answer from other threads. */
    private fun until(done: () -> Boolean) {
        // Gives up after five seconds of wall time. Each pass idles the looper, then sleeps 5 ms
        // so background threads can deliver their results.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(5)
        }
    }

    private fun nextStarted(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is captured
        // inside the predicate rather than asked for again.
        until { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /**
     * Reads the stored switch, taking false when it is unset.
     */
    private fun switchOn() = runBlocking { DataStoreUtil.getBoolean(SWITCH, false) }

    /** The switch clicked with the mode off: the tip, then its button opens the screen in SETTING mode. */
    private fun openSetting(): TeenagerPasswordActivity {
        TeenagerModeCore.onClickTeenagerSwitch(host)
        until { ShadowDialog.getLatestDialog() is TeenagerTipDialog }
        val tip = ShadowDialog.getLatestDialog() as TeenagerTipDialog
        assertTrue(tip.binding.tvContent.text.contains(app.getString(R.string.app_name)))
        // The tip closes once its button is clicked, and the button starts the password screen.
        tip.binding.ivOperation.performClick()
        assertFalse(tip.isShowing)
        return open(PasswordMode.SETTING)
    }

    private fun open(mode: PasswordMode): TeenagerPasswordActivity {
        val intent = nextStarted()
        // The mode arrives as a serializable extra; a wrong mode fails here, before the activity
        // is built.
        assertEquals(mode, intent.getSerializableExtra("KEY_PASSWORD_MODE"))
        // The activity is built from the captured intent, so it reads the same extra.
        return Robolectric.buildActivity(TeenagerPasswordActivity::class.java, intent).setup().get()
    }

    /**
     * The text is set in one step, and the activity reacts to the change as it would to typing.
     */
    private fun TeenagerPasswordActivity.enter(password: String) = binding.etPasswordInput.setText(password)
    private val TeenagerPasswordActivity.prompt get() = binding.tvPasswordMode.text.toString()

    @Test
    fun switchTipSetPasswordThenVerifyItToTurnOff() {
        val setting = openSetting()
        assertEquals("请设置4位数字密码", setting.prompt)
        setting.enter("1234")
        assertEquals("请再次输入密码", setting.prompt)
        // After the first entry, the prompt changes and the field is cleared for the confirmation.
        assertEquals("", setting.binding.etPasswordInput.text.toString())
        setting.enter("1234")
        // Setting the password goes through the server before the activity finishes, so the finish
        // is polled for.
        until { setting.isFinishing }
        assertTrue(switchOn())
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast())
        // On success, the main route is started with MINE as its target tab.
        assertEquals(NavigationTabEnum.MINE, nextStarted().getSerializableExtra("KEY_MAIN_TARGET_INDEX"))

        // with the mode on, the switch goes straight to the password check
        TeenagerModeCore.onClickTeenagerSwitch(host)
        val exit = open(PasswordMode.EXIT)
        assertEquals("关闭青少年模式", exit.binding.tvTitle.text.toString())
        assertTrue(exit.binding.tvForgetPassword.isShown)
        exit.enter("1234")
        until { exit.isFinishing }
        assertFalse(switchOn())
        assertEquals("青少年模式已关闭", ShadowToast.getTextOfLatestToast())
        assertEquals(NavigationTabEnum.MINE, nextStarted().getSerializableExtra("KEY_MAIN_TARGET_INDEX"))
    }

    @Test
    fun shortMismatchedAndWrongPasswordsKeepTheModeAndTheScreen() {
        val setting = openSetting()
        setting.enter("123")   // not 4 digits yet: only three indicators lit, nothing handled
        val b = setting.binding
        assertEquals(listOf(true, true, true, false), listOf(b.ivPassword1, b.ivPassword2, b.ivPassword3, b.ivPassword4).map { it.isSelected })
        assertEquals("请设置4位数字密码", setting.prompt)
        setting.enter("12345")   // the entry holds four digits at most: "1234" is the first entry
        assertEquals("请再次输入密码", setting.prompt)
        setting.enter("4321")    // the confirmation differs: asked again against the first entry
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast())
        assertEquals("请再次输入密码", setting.prompt)
        assertFalse(switchOn())
        setting.enter("1234")
        until { setting.isFinishing }
        // The main screen's intent is removed here, so the open call below reads the password
        // screen's intent instead.
        nextStarted()   // the main screen

        TeenagerModeCore.onClickTeenagerSwitch(host)
        val exit = open(PasswordMode.EXIT)
        exit.enter("0000")
        // The server rejects the wrong password, so the toast is waited for; the screen stays open
        // and the mode stays on.
        until { ShadowToast.getTextOfLatestToast() == "密码错误" }
        assertFalse(exit.isFinishing)
        assertTrue(switchOn())
    }

    @Test
    fun refusedRequestsChangeNothing() {
        registerUser(UserInfoBean())   // no token: the server refuses to set a password
        val setting = openSetting()
        setting.enter("1234")
        setting.enter("1234")
        until { ShadowToast.getTextOfLatestToast() == "unknown token" }
        assertFalse(setting.isFinishing)
        assertFalse(switchOn())

        // the mode is on here but the account holds no password: the check is refused
        registerUser(runBlocking { HttpManager.createApi(SessionApi::class.java).registerLogin("device-2").data })
        DataStoreUtil.setBoolean(SWITCH, true)
        TeenagerModeCore.onClickTeenagerSwitch(host)
        val exit = open(PasswordMode.EXIT)
        exit.enter("1234")
        // The server's refusal message is shown as the toast text.
        until { ShadowToast.getTextOfLatestToast() == "no password set" }
        assertFalse(exit.isFinishing)
        assertTrue(switchOn())
    }

    companion object {
        /**
         * The DataStore key that the tests read and preset as the mode switch.
         */
        const val SWITCH = "KEY_TEENAGER_MODE_SWITCH"
        // one server for the class: TeenagerModeCore keeps the API made for the first base URL
        private val server = StubServer()
        /**
         * Started lazily during the first setUp, and stopped once after all the tests have run.
         */
        private val url by lazy { server.start() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
