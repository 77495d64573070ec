/*
 * Paging status: whether a page request is running, and its page number.
 */
package com.misano.lib.paging

data class PagingState(
    /** 是否正在加载 */
    val loading: Boolean,
    /** 页码 */
    val page: Int,
) {
    companion object {
        fun idleState(page: Int): PagingState = PagingState(false, page)

        fun loadingState(page: Int): PagingState = PagingState(true, page)
    }
}
