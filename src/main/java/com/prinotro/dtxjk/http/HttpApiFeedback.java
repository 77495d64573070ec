/*
 * Declares the Retrofit endpoint that posts user feedback as a form-encoded body. The trailing
 * Continuation makes the call a Kotlin suspend call that resolves to an AppHttpResponse.
 */
package com.prinotro.dtxjk.http;

import com.yb.common.bean.AppHttpResponse;
import com.yb.common.http.api.IHttpApi;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths here have no leading slash, so Retrofit resolves them relative to the base URL's path.
 */
public interface HttpApiFeedback extends IHttpApi {

    //region 意见反馈
    /**
     * 反馈信息接口
     *
     * @param content       反馈信息
     * @param images        图片
     * @param contactMethod 联系方式
     */
    @POST("mapi/feedback/add_feedback")
    @FormUrlEncoded
    Object submitFeedback(@Field("content") String content,
                                                    @Field("images") String images,
                                                    @Field("contactMethod") String contactMethod,
                                                    Continuation<? super AppHttpResponse<Object>> continuation);
    //endregion
}
