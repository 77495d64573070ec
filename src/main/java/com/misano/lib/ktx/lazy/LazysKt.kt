/*
 * Wraps common containers and state flows in Lazy holders whose value is built on first access.
 */
@file:JvmName("LazysKt")

package com.misano.lib.ktx.lazy

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ## 功能描述
 * - 提供常用 Lazy 扩展函数
 */

fun <T> lazyMutableList(): Lazy<MutableList<T>> =
    lazy { mutableListOf<T>() }

fun <T> lazyMutableStateFlow(
    initialValue: T
): Lazy<MutableStateFlow<T>> =
    lazy { MutableStateFlow(initialValue) }

/**
 * Read-only view of the given flow; its later updates still show through.
 */
fun <T> lazyStateFlow(flow: MutableStateFlow<T>): Lazy<StateFlow<T>> =
    lazy { flow.asStateFlow() }
