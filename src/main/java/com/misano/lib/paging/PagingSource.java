package com.misano.lib.paging;

import com.misano.library.adapter.BaseRecyclerAdapter;

/**
 * Paging data source interface
 */
public interface PagingSource {

    /**
     * Bind the BaseRecyclerAdapter to display data on the RecyclerView
     *
     * @param adapter adapter
     */
    void bindAdapter(BaseRecyclerAdapter adapter);

    /**
     * Get paging data
     *
     * @return data flow
     */
    kotlinx.coroutines.flow.Flow<PagingState> getPagingFlow();

    /***
     * Get data count
     */
    int getCount();

}
