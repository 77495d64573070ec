/*
 * Runs createPagingData against a fake page source bound to a minimal adapter. loadInitial fetches
 * page 1 and replaces the adapter's list, while loadMore fetches the next page and appends it.
 * count holds the number of pages that returned data, and the recorded page numbers show which
 * page each call asked for.
 */
package com.misano.lib.paging

import android.view.View
import android.view.ViewGroup
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagingTest {
    /**
     * A bare adapter whose rows bind nothing; the tests inspect only its dataSource list.
     */
    class Rows : BaseRecyclerAdapter<Any>() {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<Any> =
            object : BaseRecyclerViewHolder<Any>(View(parent.context)) {
                override fun onBindData(item: Any?, position: Int) = Unit
            }
    }

    @Test
    fun loadLoadMoreAndEndOfData() = runTest {
        val pages = mapOf(1 to listOf("a", "b"), 2 to listOf("c"))
        val requested = mutableListOf<Int>()
        val paging = createPagingData { page -> requested += page; pages[page].orEmpty().toMutableList() }
        val adapter = Rows()
        paging.bindAdapter(adapter)

        paging.loadInitial()
        assertEquals(listOf("a", "b"), adapter.dataSource.dataList)
        // After the first load the flow reports the idle state for page 1.
        assertEquals(PagingState.idleState(1), paging.pagingFlow.first())

        paging.loadMore()
        assertEquals(listOf("a", "b", "c"), adapter.dataSource.dataList)
        assertEquals(2, paging.count)

        // an empty page ends the list: the page count stays, nothing is added
        paging.loadMore()
        paging.loadMore()
        // After page 2, loadMore asks for page 3. Its empty reply leaves count at 2, so the next
        // loadMore asks for page 3 again.
        assertEquals(listOf(1, 2, 3, 3), requested)
        assertEquals(listOf("a", "b", "c"), adapter.dataSource.dataList)
        assertEquals(2, paging.count)

        // loading page 1 again refreshes instead of appending
        paging.loadInitial()
        assertEquals(listOf("a", "b"), adapter.dataSource.dataList)
        assertEquals(1, paging.count)
    }
}
