/*
 * Checks how WeChatSdk behaves on a device without WeChat. The name order makes the sticky-event
 * case run first in this class. That test posts a sticky auth answer before WeChatSdk is first
 * used, triggers its first use, and collects any exception a subscriber throws through
 * FaultWatcher. The second test checks that login and image sharing each show a toast, and that
 * login never calls back.
 */
package com.yb.common.util

import android.graphics.Bitmap
import appinit.AppContextHolder
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.yb.common.event.WeChatAuthEvent
import com.yb.common.idle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.SubscriberExceptionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

// The sticky-event case must meet WeChatSdk before anything else in this JVM touches it.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class WeChatSdkTest {
    /**
     * EventBus posts a SubscriberExceptionEvent whenever a subscriber throws. Collecting them
     * shows whether handling the sticky auth answer failed anywhere.
     */
    class FaultWatcher {
        val faults = mutableListOf<Throwable>()

        @Subscribe
        fun onFault(event: SubscriberExceptionEvent) {
            faults += event.throwable
        }
    }

    @Test
    fun anAuthAnswerPostedBeforeFirstUseMeetsNoFault() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val watcher = FaultWatcher()
        EventBus.getDefault().register(watcher)
        // Sticky, so a subscriber that registers later, as WeChatSdk can on first use, still gets
        // it.
        EventBus.getDefault().postSticky(WeChatAuthEvent(SendAuth.Resp()))
        assertFalse(WeChatSdk.isWeChatInstalled())
        // Clears the sticky event so it cannot reach later tests in the same JVM.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(watcher)
        assertEquals(emptyList<Throwable>(), watcher.faults)
    }

    @Test
    fun withoutWeChatNothingIsSentAndTheUserIsTold() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        var answered = false
        WeChatSdk.loginWithWeChat { answered = true }
        // Lets the posted toast appear before its text is read.
        idle()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(answered)
        // Clears the first toast so the share check can't pass on it.
        ShadowToast.reset()
        WeChatSdk.shareImage(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }
}
