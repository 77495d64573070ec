/*
 * Checks the hooks that BaseAppActivity offers its subclasses, through HookActivity, which records
 * each hook call by name and lets a test decide whether back may finish it. One test runs a full
 * setup plus an extra pause and resume, then checks the bound layout, the window flags and that
 * each hook ran once in order. The others check back handling and that touches reach the EventBus.
 */
package com.yb.basic.base

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.view.WindowCompat
import com.yb.basic.event.ActivityDispatchTouchEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class HookActivity : BaseAppActivity<TestBinding>() {
    val calls = mutableListOf<String>()
    var backAllowed = true
    /**
     * This is a getter rather than a stored value, so changing backAllowed mid-test changes what
     * the base class reads.
     */
    override val isFinishOnBackEnabled get() = backAllowed
    override val keepScreenOn = true
    override fun isLightStatusBar() = true
    override fun handleIntent(intent: Intent) { calls += "handleIntent" }
    override fun initData() { calls += "initData" }
    override fun initViews() { calls += "initViews" }
    override fun initView() { calls += "initView" }
    override fun initListener() { calls += "initListener" }
    override fun onFirstResume() { calls += "onFirstResume" }
}

@RunWith(RobolectricTestRunner::class)
class BaseAppActivityTest {

    @Test
    fun bindsItsLayoutAndRunsEachHookOnceInOrder() {
        val controller = Robolectric.buildActivity(HookActivity::class.java).setup()
        val activity = controller.get()
        // The binding's root is the first child of the content frame, so it was set as the content
        // view, and binding, mBinding and binding2 are the same object.
        assertSame(activity.binding.root, activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertSame(activity.binding, activity.mBinding)
        assertSame(activity.binding, activity.binding2)
        // The second resume checks that onFirstResume is not recorded again.
        controller.pause().resume()
        val window = activity.window
        assertTrue(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertEquals(listOf("handleIntent", "initData", "initViews", "initView", "initListener", "onFirstResume"), activity.calls)
    }

    @Test
    fun backAndIvBackFinishOnlyWhenAllowed() {
        val activity = Robolectric.buildActivity(HookActivity::class.java).setup().get()
        activity.backAllowed = false
        // Going through the dispatcher reaches the same callback a system back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)

        activity.backAllowed = true
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun touchesArePostedAsGlobalEvents() {
        val activity = Robolectric.buildActivity(HookActivity::class.java).setup().get()
        val recorder = EventRecorder()
        // EventBus.getDefault is process-wide, so the recorder is unregistered in finally even
        // when an assertion fails, and it collects no other test's events.
        EventBus.getDefault().register(recorder)
        try {
            val now = SystemClock.uptimeMillis()
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            // single() also fails if the touch posted more than one event.
            assertTrue(recorder.events.single() is ActivityDispatchTouchEvent)
        } finally {
            EventBus.getDefault().unregister(recorder)
        }
    }
}
