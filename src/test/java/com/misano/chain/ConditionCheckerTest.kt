/*
 * Exercises ConditionChecker's chain. Conditions are checked in the order they were added, and a
 * failed check gets one recheck. Only when the recheck also fails is onFailed called and the chain
 * stopped through onRejected. The fake conditions record every call into log, so each test asserts
 * the exact call order and the subject passed through.
 */
package com.misano.chain

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConditionCheckerTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val log = mutableListOf<String>()

    /**
     * Builds a Condition whose check returns passes and whose recheck returns recovers, logging a
     * tag on each call. Because recovers defaults to false, a condition that fails its check stays
     * failed.
     */
    private fun condition(name: String, passes: Boolean, recovers: Boolean = false) = object : Condition {
        override suspend fun check(activity: FragmentActivity, subject: Any?) = passes.also { log += "$name check $subject" }
        override suspend fun recheck(activity: FragmentActivity, subject: Any?) = recovers.also { log += "$name recheck" }
        override fun onFailed(activity: FragmentActivity, subject: Any?) { log += "$name failed" }
    }

    @Test
    fun passesWhenEveryConditionPassesOrRecovers() = runTest {
        var passed: Any? = null
        // The subject given to create is what check receives and what the success callback gets
        // back. With no subject, as in the next test, both see null.
        ConditionChecker.create("tier")
            .addCondition(condition("a", passes = true))
            .addCondition(condition("b", passes = false, recovers = true))
            .start(activity) { passed = it }

        assertEquals("tier", passed)
        assertEquals(listOf("a check tier", "b check tier", "b recheck"), log)
    }

    @Test
    fun stopsAtTheFirstConditionThatFailsTwice() = runTest {
        var passed: Any? = null
        var rejected: Condition? = null
        val failing = condition("b", passes = false)
        ConditionChecker.create()
            .addCondition(condition("a", passes = true))
            .addCondition(failing)
            .addCondition(condition("c", passes = true))
            .start(activity, onRejected = { rejected = it }) { passed = it }

        assertNull(passed)
        assertEquals(failing, rejected)
        // c never appears in the log, because no condition after a rejected one is run.
        assertEquals(listOf("a check null", "b check null", "b recheck", "b failed"), log)
    }
}
