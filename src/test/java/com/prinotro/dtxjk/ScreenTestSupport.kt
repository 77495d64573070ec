/*
 * Shared helpers for the screen tests, which run on Robolectric's paused main looper. They provide
 * polling waits that advance the looper, suspending calls run on IO threads, a ready answer for a
 * proxied video ad, account setup and sign-out, and opening a screen through its route. freshUser
 * and signOut go through the shared stub server, so each test can start from a new account and
 * leave none signed in.
 */
package com.prinotro.dtxjk

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import com.prinotro.dtxjk.util.GlobalCore
import com.yb.common.bean.UserInfoBean
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.interfaces.userService
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The secondary screens' tests: waits, calls off the main thread, a fresh account, a screen opened by its route. */
object ScreenTestSupport {
    /**
     * Polls for up to 20 seconds of wall time. Each round advances the main looper by 50 ms of
     * fake time so posted and delayed work runs, then sleeps 5 ms so background threads can
     * progress. It fails with "timed out" rather than hanging.
     */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Runs a suspending call on an IO thread while the main looper keeps turning. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> io(block: suspend () -> T): T {
        // The main thread keeps turning while the call runs, because requests may post work back
        // to it, and blocking it here would stall them.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        until { call.isCompleted }
        // getCompleted returns the block's value or rethrows its failure, so an error in the call
        // fails the test.
        return call.getCompleted()
    }

    /**
     * Answers a proxied `IAdSdkCore.watchVideoAd` ([args] as the proxy gets them, its continuation last) as a video
     * watched to its end: the server pays it, as the ad wrapper (util/AdSdkUtil) reports it.
     */
    fun watchedToItsEnd(args: Array<Any?>): Any {
        @Suppress("UNCHECKED_CAST")
        val cont = args.last() as Continuation<Any?>
        // args[1] is the ad type. The result, or the failure caught by runCatching, is handed back
        // to the suspended caller from an IO thread.
        CoroutineScope(Dispatchers.IO).launch { cont.resumeWith(runCatching { GlobalCore.watchVideo(args[1] as VideoAdTypeEnum, 100, "") }) }
        return COROUTINE_SUSPENDED
    }

    /** A new account on the stand-in server (a device of its own), registered and cached by the user service. */
    fun freshUser(device: String): UserInfoBean {
        val app = RuntimeEnvironment.getApplication()
        AppTestServer.pointAppAt(app)
        // Signs out any user a previous test left cached, so registration is not tied to that
        // account's token.
        signOut()
        // A new ANDROID_ID built from the label and the nano time makes the server see a new
        // device, so register creates a new account instead of finding an old one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "$device-${System.nanoTime()}")
        return io { userService.register() } as UserInfoBean
    }

    /** Logs the cached user out (its token would name its account in the next test's requests). */
    fun signOut() {
        // An empty randomId means no user is cached, so there is nothing to log out.
        if (userService.userInfo.randomId.isNotEmpty()) io { userService.logout() }
    }

    /** Runs the route's start, then builds the activity the app started. */
    fun <A : Activity> open(type: Class<A>, route: () -> Unit): A {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        route()
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the loop keeps the first non-null
        // one it sees.
        until { intent = app.nextStartedActivity; intent != null }
        assertTrue(intent!!.component!!.className == type.name)
        // The activity is built with the started intent, so it receives the extras the app sent.
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
