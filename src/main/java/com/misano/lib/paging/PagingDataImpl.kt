/*
 * Loads pages through a suspending loader keyed by page number, keeps each page in a SparseArray
 * and copies it into the bound adapter, if any. loadInitial asks for page 1 and loadMore for one
 * past the last stored page. Both go through loadData, which publishes a loading state and then an
 * idle state on the state flow.
 */
package com.misano.lib.paging

import android.util.SparseArray
import com.misano.lib.ktx.lazy.lazyMutableStateFlow
import com.misano.library.adapter.BaseRecyclerAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow

internal class PagingDataImpl(override val loader: suspend (Int) -> List<Any>) : PagingMediator {
    override val source: PagingSource get() = this

    private val stateFlow by lazyMutableStateFlow(PagingState.idleState(0))
    override fun getPagingFlow(): Flow<PagingState> = stateFlow.asStateFlow()

    private val dataArray by lazy { SparseArray<List<Any>>() }
    private var adapter: BaseRecyclerAdapter<*>? = null

    private var _page: Int = 0
    override fun getCount(): Int = _page

    override suspend fun loadInitial() {
        loadData(1)
    }

    override suspend fun loadMore() {
        loadData(getCount() + 1)
    }

    override fun bindAdapter(adapter: BaseRecyclerAdapter<*>) {
        this.adapter = adapter
    }

    private suspend fun loadData(page: Int) {
        stateFlow.value = PagingState.loadingState(page)

        val data = loader(page)

        if (!PagingUtils.isRefresh(page) && data.isEmpty()) {
            //没有更多数据了
            stateFlow.value = PagingState.idleState(page)
            return
        }

        // Set only after the empty check, so an empty extra page leaves getCount unchanged and the
        // next loadMore asks for that page again.
        _page = page

        if (PagingUtils.isRefresh(page)) {
            //刷新数据，清空储存的列表
            dataArray.clear()
        }

        //把当页数据放入数组
        dataArray.put(page, data)

        adapter?.let {
            if (PagingUtils.isRefresh(page)) {
                it.dataSource.setDataList(data)
            } else {
                it.dataSource.addAll(data)
            }
        }

        stateFlow.value = PagingState.idleState(page)
    }
}
