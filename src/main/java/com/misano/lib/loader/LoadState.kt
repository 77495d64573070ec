/*
 * Snapshot of a load: busy flag plus last result, null until set.
 */
package com.misano.lib.loader

data class LoadState(
    /** 是否正在加载 */
    val isLoading: Boolean = false,

    /** 加载结果 */
    val result: Result<Any>? = null,
)
