/*
 * Exercises BaseAppDialog through TipDialog, a subclass that asks for half the screen width and
 * records its init hooks. Each test gets a fresh resumed activity and an EventRecorder, registered
 * on the default bus in setUp and removed in tearDown, so events never carry across tests. idle
 * drains the main looper after show and dismiss, because the container, events and callbacks are
 * checked only after it runs. The tests cover the container and its width, the shown and dismissed
 * events, the callbacks, background taps, the banner ad for a tagged dialog, and showing over a
 * closing or finishing activity.
 */
package com.yb.basic.base

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import ad.AdContainer
import com.yb.basic.R
import com.yb.basic.event.DialogDismissEvent
import com.yb.basic.event.DialogShownEvent
import com.yb.basic.util.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screen.ScreenUtils

class TipDialog(context: Context, tag: String? = null, cancelable: Boolean = true) :
    BaseAppDialog<TestBinding>(context, tag = tag, cancelable = cancelable) {
    val calls = mutableListOf<String>()
    /**
     * On a 1080-pixel-wide screen this gives the container 540, with toInt dropping any half
     * pixel.
     */
    override val widthRatio = 0.5f
    override fun initView() { calls += "initView" }
    override fun initListener() { calls += "initListener" }
    override fun initData() { calls += "initData" }
}

@RunWith(RobolectricTestRunner::class)
class BaseAppDialogTest {
    private val recorder = EventRecorder()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EventBus.getDefault().register(recorder)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(recorder)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A DOWN and an UP at the same spot and time form a tap the background's handlers can see, and
     * idling afterwards lets any dismissal it starts finish.
     */
    private fun View.tap() {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    @Test
    fun showsInItsContainerAndPostsShownAndDismissedEvents() {
        var shown = 0
        var dismissed = 0
        val dialog = TipDialog(activity)
        dialog.registerDialogCallback({ shown++ }, { dismissed++ })
        dialog.show()
        idle()

        val container = dialog.binding.root.parent as ViewGroup
        // The dialog's own layout sits inside flContentContainer, which is the view sized by
        // widthRatio.
        assertEquals(R.id.flContentContainer, container.id)
        assertEquals((ScreenUtils.getScreenWidth() * 0.5f).toInt(), container.layoutParams.width)
        // The hooks run in this order: initView, initListener, then initData.
        assertEquals(listOf("initView", "initListener", "initData"), dialog.calls)
        assertSame(dialog.binding, dialog.mBinding)

        dialog.dismiss()
        idle()
        val events = recorder.events
        assertEquals(listOf(DialogShownEvent::class.java, DialogDismissEvent::class.java), events.map { it.javaClass })
        // Both events carry the dialog's class name as their data.
        assertTrue(events.all { it.data == TipDialog::class.java.name })

        // the callbacks ran once and were dropped at dismiss
        dialog.show()
        idle()
        assertEquals(1 to 1, shown to dismissed)
    }

    @Test
    fun backgroundTapClosesOnlyACancelableDialog() {
        val fixed = TipDialog(activity, cancelable = false).apply { show() }
        idle()
        // With cancelable false the dialog stays up after a background tap, while the default true
        // lets the same tap close it.
        fixed.findViewById<View>(R.id.viewBackground)!!.tap()
        assertTrue(fixed.isShowing)

        val loose = TipDialog(activity).apply { show() }
        idle()
        loose.findViewById<View>(R.id.viewBackground)!!.tap()
        assertFalse(loose.isShowing)
    }

    @Test
    fun aTaggedDialogShowsTheAdOfThatUnitInItsAdContainer() {
        var shownIn: Pair<Int, String>? = null
        // Registering a recording AdContainer replaces any service under that interface, and the
        // test then reads which container and ad key the dialog passed.
        ServiceLocator.registerService(AdContainer::class.java, object : AdContainer {
            override fun showBannerAd(owner: LifecycleOwner, activity: Activity, container: ViewGroup, adKey: String) {
                shownIn = container.id to adKey
            }
        })
        // The tag serves as the ad key, and the banner goes into flAdContainer.
        TipDialog(activity, tag = "native007").show()
        idle()
        assertEquals(R.id.flAdContainer to "native007", shownIn)
    }

    @Test
    fun closesWithTheActivityItIsShownOver() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val dialog = TipDialog(controller.get()).apply { show() }
        idle()
        // Taking the activity through pause, stop and destroy must take the dialog down with it.
        controller.pause().stop().destroy()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun isNotShownOverAFinishingActivity() {
        val dialog = TipDialog(activity)
        activity.finish()
        // show over a finishing activity opens nothing and posts no DialogShownEvent, so the
        // recorder stays empty.
        dialog.show()
        assertFalse(dialog.isShowing)
        assertTrue(recorder.events.isEmpty())
    }
}
