/*
 * Launches coroutines in the owner's lifecycleScope, so they are cancelled when that lifecycle is
 * destroyed; the defaults wrapper forwards with an empty context and the default start.
 */
package com.yb.basic.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 在 LifecycleScope 中安全地启动协程，实现以下关键特性：
 * 1. 在当前页面销毁(onDestroy)和重建(onRecreate)场景下,自动取消绑定的Job,支持Activity、Fragment甚至Service或自定义 LifecycleOwner
 * 2. 协程代码块结构保持简洁，写法等同于 lifecycleScope.launch
 */
@Suppress("unused")
fun LifecycleOwner.launchInLifecycleScope(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // If context holds a Job, that Job becomes the parent, which detaches the coroutine from the
    // lifecycle's cancellation.
    return lifecycleScope.launch(context = context, start = start, block = block)
}

/** [launchInLifecycleScope] with its context and start at their defaults. */
fun LifecycleOwner.launchInLifecycleScopeWithDefaults(block: suspend CoroutineScope.() -> Unit): Job =
    launchInLifecycleScope(block = block)
