/*
 * Declares two body-less Retrofit suspend calls for the unfreeze feature: the marquee list and the
 * detail info.
 */
package com.prinotro.dtxjk.http;

import com.prinotro.dtxjk.bean.UnfreezeDetailVo;
import com.prinotro.dtxjk.bean.UnfreezeMarqueeVo;
import com.yb.common.bean.AppHttpResponse;
import com.yb.common.http.api.IHttpApi;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

/**
 * The leading slash makes Retrofit resolve these paths from the host root, ignoring any path
 * segment of the base URL.
 */
public interface HttpApiUnfreeze extends IHttpApi {

    //region 解冻
    /**
     * 跑马灯内容列表
     */
    @POST("/mapi/thaw/red/marquee")
    public Object loadMarqueeList( Continuation<? super AppHttpResponse<List<UnfreezeMarqueeVo>>> continuation);

    /**
     * 详情信息
     */
    @POST("/mapi/thaw/red/detail")
    public Object loadDetailInfo(Continuation<? super AppHttpResponse<UnfreezeDetailVo>> continuation);
    //endregion
}
