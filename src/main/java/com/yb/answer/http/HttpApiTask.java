/*
 * Declares one Retrofit POST endpoint that loads the daily task list, called as a Kotlin suspend
 * function through its Continuation parameter.
 */
package com.yb.answer.http;

import com.yb.answer.bean.DailyTaskVo;
import com.yb.common.bean.AppHttpResponse;
import com.yb.common.http.api.IHttpApi;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface HttpApiTask extends IHttpApi {

    @POST("/mapi/task/list")
    Object loadTaskList(Continuation<? super AppHttpResponse<List<DailyTaskVo>>> path);
}
