/*
 * Declares three form-encoded Retrofit suspend calls for the super red packet: load its data,
 * receive its reward and report it. Each call sends the same superRedType and remark fields.
 */
package com.prinotro.dtxjk.http;

import com.prinotro.dtxjk.bean.SuperRedVo;
import com.yb.common.bean.AppHttpResponse;
import com.yb.common.bean.CommonRewardVo;
import com.yb.common.http.api.IHttpApi;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HttpApiSuperRed extends IHttpApi {

    /**
     * Resolves to SuperRedVo. Use it to read the packet state before calling receive.
     */
    @POST("mapi/packet/super_red_data")
    @FormUrlEncoded
    public Object loadRedInfo(@Field("superRedType") int superRedType
        , @Field("remark") String remark

        , Continuation<? super AppHttpResponse<SuperRedVo>> continuation);

    /**
     * Resolves to a CommonRewardVo describing what was granted.
     */
    @POST("mapi/packet/receive_super_red")
    @FormUrlEncoded
    public Object receive(@Field("superRedType") int superRedType
            , @Field("remark") String remark

            , Continuation<? super AppHttpResponse<CommonRewardVo>> continuation);

    /**
     * The response body is untyped Object, so callers can only rely on the AppHttpResponse
     * wrapper.
     */
    @POST("mapi/packet/super_red_report")
    @FormUrlEncoded
    public Object report(@Field("superRedType") int superRedType
        , @Field("remark") String remark

        , Continuation<? super AppHttpResponse<Object>> continuation);
}
