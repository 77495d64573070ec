package com.misano.lib.paging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A paging source that wraps another source, reached through getSource(), and drives its loading.
 */
public interface PagingMediator extends PagingSource {

    PagingSource getSource();

    /**
     * 初始加载
     */
    Object loadInitial(Continuation<? super Unit> continuation);

    /**
     * 加载更多
     */
    Object loadMore(Continuation<? super Unit> continuation);

}
