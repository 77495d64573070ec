/*
 * check and recheck are suspend functions, so a condition may wait, for instance on a user's
 * answer, before returning; onFailed is not and runs without suspending. subject is whatever the
 * caller passed, possibly null.
 */
package com.misano.chain

import androidx.fragment.app.FragmentActivity

/**
 * One condition of a [ConditionChecker]: [check] first, [recheck] when that fails (for example
 * after asking the user), and [onFailed] when both fail.
 */
interface Condition {
    suspend fun check(activity: FragmentActivity, subject: Any?): Boolean

    /** A chance to make the condition pass after check failed; none by default. */
    suspend fun recheck(activity: FragmentActivity, subject: Any?): Boolean = false

    fun onFailed(activity: FragmentActivity, subject: Any?)
}
