/*
 * Declares one suspending load that runs block and wraps its outcome in Result.
 */
package com.misano.lib.loader

/**
 * @desc 加载器，执行一次加载并返回其结果，可选择是否通知加载状态。
 */
interface ILoader {
    suspend fun <T> load(
        notifyLoading: Boolean? = null,
        onFinish : () -> Unit = {},
        block: suspend () -> T
    ): Result<T>
}
