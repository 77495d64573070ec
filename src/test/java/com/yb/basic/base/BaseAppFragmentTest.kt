/*
 * Checks the daily reload of BaseAppFragment. DailyFragment counts its initData calls and, from
 * initView, hands initData to startCrossDayUpdate. The fragment loads once when added, not again
 * on a plain pause and resume, once more after the looper's clock passes midnight, and never again
 * after removal tears down its view.
 */
package com.yb.basic.base

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.yb.basic.util.TimeUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class DailyFragment : BaseAppFragment<TestBinding>() {
    var loads = 0
    /**
     * The test below shows these midnight runs stop once the fragment is removed.
     */
    override fun initView(view: View) = startCrossDayUpdate { initData() }
    override fun initListener() {}
    override fun initData() { loads++ }
}

@RunWith(RobolectricTestRunner::class)
class BaseAppFragmentTest {

    @Test
    fun loadsOnFirstResumeAndAgainAfterEachMidnightWhileItsViewLives() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val fragment = DailyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(1, fragment.loads)
        controller.pause().resume()
        assertEquals(1, fragment.loads)

        val looper = shadowOf(Looper.getMainLooper())
        // Five seconds short of midnight nothing runs, and the next ten seconds cross it and
        // trigger one reload.
        looper.idleFor(Duration.ofMillis(TimeUtil.getMillisUntilMidnight() - 5_000))
        assertEquals(1, fragment.loads)
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(2, fragment.loads)

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        looper.idleFor(Duration.ofDays(2))
        assertEquals(2, fragment.loads)
    }
}
