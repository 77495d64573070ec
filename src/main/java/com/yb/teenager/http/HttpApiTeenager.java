/*
 * Declares two Retrofit POST endpoints, each sending one form-encoded addictionPassword field; as
 * Kotlin suspend functions they take a Continuation and return Object when seen from Java, and the
 * parsed AppHttpResponse is delivered through that continuation.
 */
package com.yb.teenager.http;

import com.yb.common.bean.AppHttpResponse;
import com.yb.common.http.api.IHttpApi;
import com.yb.teenager.bean.AddictionVo;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HttpApiTeenager extends IHttpApi {

    @POST("mapi/addiction/set_password")
    @FormUrlEncoded
    Object turnOn(
        @Field("addictionPassword") String addictionPassword,
        Continuation<? super AppHttpResponse<Object>> continuation
    );

    /**
     * Same request shape as turnOn, but the response payload is typed as AddictionVo instead of
     * being left as Object.
     */
    @POST("mapi/addiction/verify_password")
    @FormUrlEncoded
    Object turnOff(
        @Field("addictionPassword") String addictionPassword,
        Continuation<? super AppHttpResponse<AddictionVo>> continuation
    );
}
