/*
 * Covers the flow helpers. LifecycleBoundMutableStateFlow collects a state flow only while its
 * activity is started and stops for good on destroy. timerDown counts down to zero, and
 * collectWithCount ends an endless timer after a given number of values. The main looper is idled
 * after each lifecycle step and value change, so posted work has run before each assertion.
 */
package com.misano.lib.flow

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlowsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun lifecycleBoundStateFlowCollectsOnlyWhileStarted() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val state = MutableStateFlow(1)
        val seen = mutableListOf<Int>()

        LifecycleBoundMutableStateFlow(state, controller.get()).collect { seen += it }
        idle()
        assertEquals(emptyList<Int>(), seen)

        // Starting delivers the current value 1 first, then 2 once it is set.
        controller.start(); idle()
        state.value = 2; idle()
        assertEquals(listOf(1, 2), seen)

        controller.stop(); idle()
        state.value = 3; idle()
        assertEquals(listOf(1, 2), seen)

        // back in front, the latest value arrives
        controller.start(); idle()
        assertEquals(listOf(1, 2, 3), seen)
        controller.stop().destroy(); idle()
        state.value = 4; idle()
        assertEquals(listOf(1, 2, 3), seen)
    }

    @Test
    fun countdownsAndCountedCollection() = runTest {
        assertEquals(listOf(3, 2, 1, 0), timerDown(3).toList())
        // With a Long start the count drops by 1000 each step: 2500, 1500, 500. It stops there
        // rather than emitting zero or a negative value.
        assertEquals(listOf(2500L, 1500L, 500L), timerDown(2500L).toList())

        // the endless timer stops at its next delay once two values were taken
        val seen = mutableListOf<Int>()
        timer(1000).collectWithCount(this, 2) { seen += it }
        advanceUntilIdle()
        assertEquals(listOf(0, 1), seen)
    }
}
