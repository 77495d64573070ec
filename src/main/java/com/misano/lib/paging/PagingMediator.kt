/*
 * Implementations expose the wrapped source and a page loader; loadInitial and loadMore suspend,
 * so they are called from a coroutine.
 */
package com.misano.lib.paging

/**
 * A paging source that wraps another source, reached through getSource(), and drives its loading.
 */
interface PagingMediator : PagingSource {

    val source: PagingSource

    /** Loads one page by its number, starting at 1. */
    val loader: suspend (Int) -> List<Any>

    /**
     * 初始加载
     */
    suspend fun loadInitial()

    /**
     * 加载更多
     */
    suspend fun loadMore()

}
