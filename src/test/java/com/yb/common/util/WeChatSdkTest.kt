/*
 * Checks that, with no WeChat app in the Robolectric environment, both login and image sharing
 * stop at the same toast, and that the login callback never runs.
 */
package com.yb.common.util

import android.graphics.Bitmap
import appinit.AppContextHolder
import com.yb.common.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WeChatSdkTest {
    @Test
    fun withoutWeChatNothingIsSentAndTheUserIsTold() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        var answered = false
        WeChatSdk.loginWithWeChat { answered = true }
        idle()
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(answered)
        // Clearing the toast record makes the next assertion prove that shareImage raised its own
        // toast, not that it read the one left by the login.
        ShadowToast.reset()
        WeChatSdk.shareImage(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
    }
}
