/*
 * Checks the environment switch screen. The stored KEY_ENVIRONMENT_FLAG decides which of the two
 * options starts selected, tapping an option selects it alone, and confirming opens a
 * CommonTipDialog whose cancel leaves the flag unchanged. Both click and tap reset the view's
 * ThrottledClickListener first and then advance the looper 100 ms, so quick successive clicks are
 * not dropped and posted work runs.
 */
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class ChangeProductEnvironmentActivityTest {
    /**
     * This calls performClick directly and skips hit-testing.
     */
    private fun click(view: View) {
        (shadowOf(view).onClickListener as ThrottledClickListener).lastClickTime = 0
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A finger on the middle of the view, through the screen's window (a view of no size can't be hit). */
    private fun tap(activity: Activity, view: View) {
        (shadowOf(view).onClickListener as ThrottledClickListener).lastClickTime = 0
        // getLocationInWindow gives the view's top-left corner in window coordinates, and adding
        // half its size hits the centre. Dispatching from the decor view runs the normal touch
        // path down to the view.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) activity.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The colour the view's background shows in its state. */
    private fun View.shade() = (background.current as ColorDrawable).color

    @Test
    fun savedEnvironmentSelectedAndSwitchAskedFor() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        DataStoreUtil.setBoolean("KEY_ENVIRONMENT_FLAG", false)   // the test environment
        val activity = Robolectric.buildActivity(ChangeProductEnvironmentActivity::class.java).setup().get()
        val release = activity.findViewById<View>(R.id.tvHttpRelease)!!
        val debug = activity.findViewById<View>(R.id.tvHttpDebug)!!
        // With the flag false, the debug option starts selected.
        assertTrue(debug.isSelected)
        assertFalse(release.isSelected)
        assertEquals(listOf("测试环境", "正式环境"), listOf(debug, release).map { (it as TextView).text.toString() })

        tap(activity, release)   // one at a time
        assertTrue(release.isSelected)
        assertFalse(debug.isSelected)
        assertNotEquals(release.shade(), debug.shade())

        tap(activity, activity.findViewById(R.id.ivOperationConfirm)!!)
        // The confirm button doesn't switch at once: it first shows a CommonTipDialog that asks.
        val ask = ShadowDialog.getLatestDialog() as CommonTipDialog
        assertTrue(ask.isShowing)
        assertEquals("是否确认切换正式环境？\n确认切换后将会关闭App，需要您重新打开App", ask.binding.tvTitle.text.toString())
        // cancelling keeps the app and its setting as they were
        click(ask.binding.tvOperationCancel)
        assertFalse(ask.isShowing)
        // Reading with a true default proves a stored false rather than an absent key.
        assertTrue(kotlinx.coroutines.runBlocking { !DataStoreUtil.getBoolean("KEY_ENVIRONMENT_FLAG", true) })
    }
}
