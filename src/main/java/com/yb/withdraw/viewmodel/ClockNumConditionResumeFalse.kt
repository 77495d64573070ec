/*
 * Zero-argument callback that resumes its stored continuation with false, so the suspended caller
 * receives false.
 */
package com.yb.withdraw.viewmodel

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ClockNumConditionResumeFalse(
    private val continuation: CancellableContinuation<Boolean>
) : () -> Unit {

    override fun invoke() {
        continuation.resume(false)
    }

}
