/*
 * Declares the Retrofit POST endpoints for the answer feature. They fetch a question, submit an
 * answer and get a reward back, and list cash tasks. Each method takes a Continuation, so Kotlin
 * callers invoke them as suspend functions.
 */
package com.yb.answer.http;

import com.yb.answer.bean.CashTaskVo;
import com.yb.answer.bean.TopicVo;
import com.yb.common.bean.AppHttpResponse;
import com.yb.common.bean.CommonRewardVo;
import com.yb.common.http.api.IHttpApi;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HttpApiAnswer extends IHttpApi {

    @POST("/mapi/answer/topic")
    Object loadQuestionInfo(Continuation<? super AppHttpResponse<TopicVo>> path);

    /**
     * Retrofit requires FormUrlEncoded for a Field parameter, so the answer string travels as the
     * form body field "answer".
     */
    @FormUrlEncoded
    @POST("/mapi/answer/answer")
    Object answer(@Field("answer") String str, Continuation<? super AppHttpResponse<CommonRewardVo>> path);

    @POST("/mapi/cash/task_list")
    Object loadCashTaskList(Continuation<? super AppHttpResponse<List<CashTaskVo>>> path);
}
