package com.yb.common.activity

import android.os.Looper
import appinit.AppContextHolder
import com.misano.lib.ktx.widget.ThrottledClickListener
import com.yb.basic.util.DataStoreUtil
import com.yb.common.R
import com.yb.common.dialog.CommonTipDialog
import java.time.Duration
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
import android.view.View

@RunWith(RobolectricTestRunner::class)
class ChangeProductEnvironmentActivityTest {
    private fun click(view: View) {
        (shadowOf(view).onClickListener as ThrottledClickListener).lastClickTime = 0
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun savedEnvironmentSelectedAndSwitchAskedFor() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        DataStoreUtil.setBoolean("KEY_ENVIRONMENT_FLAG", false)   // the test environment
        val activity = Robolectric.buildActivity(ChangeProductEnvironmentActivity::class.java).setup().get()
        val release = activity.findViewById<View>(R.id.tvHttpRelease)!!
        val debug = activity.findViewById<View>(R.id.tvHttpDebug)!!
        assertTrue(debug.isSelected)
        assertFalse(release.isSelected)

        click(release)   // one at a time
        assertTrue(release.isSelected)
        assertFalse(debug.isSelected)

        click(activity.findViewById(R.id.ivOperationConfirm)!!)
        val ask = ShadowDialog.getLatestDialog() as CommonTipDialog
        assertTrue(ask.isShowing)
        assertEquals("是否确认切换正式环境？\n确认切换后将会关闭App，需要您重新打开App", ask.binding.tvTitle.text.toString())
        // cancelling keeps the app and its setting as they were
        click(ask.binding.tvOperationCancel)
        assertFalse(ask.isShowing)
        assertTrue(kotlinx.coroutines.runBlocking { !DataStoreUtil.getBoolean("KEY_ENVIRONMENT_FLAG", true) })
    }
}
