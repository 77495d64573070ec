/*
 * Checks updateConfigWhenCrossDay on a resumed activity. The action runs once at each midnight of
 * the looper's clock and stops when the returned job is cancelled.
 */
package com.yb.basic.util

import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CrossDayUpdaterTest {

    @Test
    fun runsTheActionAtEachMidnightUntilCancelled() {
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var runs = 0
        val job = owner.updateConfigWhenCrossDay { runs++ }
        val looper = shadowOf(Looper.getMainLooper())
        val untilMidnight = TimeUtil.getMillisUntilMidnight()

        // Five seconds before midnight nothing has run, and ten more seconds cross it for run one.
        looper.idleFor(Duration.ofMillis(untilMidnight - 5_000))
        assertEquals(0, runs)
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(1, runs)
        // Read again just after midnight, the wait is nearly a full day, and five seconds past it
        // gives run two.
        looper.idleFor(Duration.ofMillis(TimeUtil.getMillisUntilMidnight() + 5_000))
        assertEquals(2, runs)

        job.cancel()
        // Nothing more runs in the two days after cancel.
        looper.idleFor(Duration.ofDays(2))
        assertEquals(2, runs)
    }
}
