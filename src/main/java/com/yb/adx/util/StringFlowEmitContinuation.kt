/*
 * Continuation frame bound to a FileUtil owner. invokeSuspend saves the given result and marks the
 * label before throwing, so it never returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.yb.adx.util

import com.yb.basic.util.FileUtil

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FileEmitContinuation(
    private val owner: FileUtil,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    private var result: Any? = null
    private var label = 0
    private var spilled: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Int.MIN_VALUE sets only the sign bit, so a label of 2 becomes -2147483646.
        this.label = this.label or Int.MIN_VALUE

        // Resuming is unsupported and always fails.
        throw NullPointerException()
    }
}
