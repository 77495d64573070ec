/*
 * Builds the default PagingMediator by wrapping the page loader in PagingDataImpl.
 */
package com.misano.lib.paging

fun createPagingData(loader: suspend (Int) -> List<Any>): PagingMediator {
    return PagingDataImpl(loader)
}
