@file:JvmName("LazysKt")

package com.misano.lib.ktx.lazy

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ## 功能描述
 * - 提供常用 Lazy 扩展函数
 */

fun lazyMutableList(): Lazy<MutableList<Any?>> =
    lazy { mutableListOf<Any?>() }

/**
 * The flow is built only on first access, using the value captured at this call.
 */
fun lazyMutableStateFlow(
    initialValue: Any?
): Lazy<MutableStateFlow<Any?>> =
    lazy { MutableStateFlow(initialValue) }

/**
 * Lazily wraps this flow as a read-only view; writes through the original still reach collectors.
 */
fun MutableStateFlow<Any?>.lazyStateFlow(): Lazy<StateFlow<Any?>> =
    lazy { this.asStateFlow() }
