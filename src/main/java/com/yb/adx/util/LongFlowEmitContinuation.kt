/*
 * Continuation frame holding result, label and spilled slots; the suppression lets it extend the
 * stdlib-internal ContinuationImpl. invokeSuspend records the result, flags the label, then
 * throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.yb.adx.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AbstractHandlerEmitContinuation(
    private val owner: AbstractHandlerFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    private var result: Any? = null
    private var label = 0
    private var spilled: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets only the sign bit, so a label of 0 becomes -2147483648.
        this.label = this.label or Int.MIN_VALUE

        // Resuming is unsupported and always fails.
        throw NullPointerException()
    }
}
