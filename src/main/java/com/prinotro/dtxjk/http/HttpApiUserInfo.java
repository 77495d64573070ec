/*
 * Declares Retrofit suspend calls for the user session: logout, account cancellation, fetching
 * user info, startup recording, login and registration. It also covers binding Alipay or WeChat
 * and reporting clipboard content. Only the methods marked FormUrlEncoded carry Field parameters;
 * the others post without a body.
 */
package com.prinotro.dtxjk.http;

import com.prinotro.dtxjk.bean.AlipayAuthVo;
import com.yb.common.bean.AppHttpResponse;
import com.yb.common.bean.ResultVo;
import com.yb.common.bean.UserInfoBean;
import com.yb.common.http.api.IHttpApi;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, so it resolves from the host root.
 */
public interface HttpApiUserInfo extends IHttpApi {

    //region ==================================================用户信息接口
    @POST("/mapi/session/logout")
    public Object logout(Continuation<? super AppHttpResponse<Object>> continuation);

    /**
     * 注销账号
     */
    @POST("/mapi/session/logout_account")
    public Object accountCancellation(Continuation<? super AppHttpResponse<Object>> continuation);


    /**
     * Resolves to UserInfoBean, the same type register returns.
     */
    @POST("/mapi/userinfo/get_user_info")
    public Object requestUserInfo(Continuation<? super AppHttpResponse<UserInfoBean>> continuation);

    /**
     * Sends six device and client fields as a form body; Retrofit leaves out any field whose value
     * is null.
     */
    @FormUrlEncoded
    @POST("/mapi/global/record_last_startup_time")
    public Object recordLastStartupTime(@Field("accessWay") String accessWay,
                                        @Field("macAddress") String macAddress,
                                        @Field("language") String language,
                                        @Field("resolutionRatio") String resolutionRatio,
                                        @Field("clientIp") String clientIp,
                                        @Field("phoneType") String phoneType,
                                        Continuation<? super AppHttpResponse<Object>> continuation);
    //endregion

    /**
     * 登錄
     */
    @POST("/mapi/session/login")
    public Object login( Continuation<? super AppHttpResponse<Object>> continuation);

    /**
     * Unlike login, which yields an untyped Object body, this returns the user info directly.
     */
    @POST("/mapi/session/register_login")
    public Object register(Continuation<? super AppHttpResponse<UserInfoBean>> continuation);

    //region 绑定账号
    @POST("/mapi/session/get_alipay_auth")
    public Object loadAlipayAuthInfo(Continuation<? super AppHttpResponse<AlipayAuthVo>> continuation);

    /**
     * code is the authorization result that the client gets from loadAlipayAuthInfo's data.
     */
    @FormUrlEncoded
    @POST("/mapi/session/binding_alipay")
    public Object bindAlipay(@Field("code") String code
        , Continuation<? super AppHttpResponse<Object>> continuation);

    /**
     * Like bindAlipay, but posts its code to the generic binding path.
     */
    @FormUrlEncoded
    @POST("/mapi/session/binding")
    public Object bindWeChat(@Field("code") String code
            , Continuation<? super AppHttpResponse<Object>> continuation);
    //endregion

    //region 其他
    @FormUrlEncoded
    @POST("/mapi/session/sendShearPlateMsg")
    Object checkClipboard(@Field("key") String key
            , @Field("msg") String msg
            , @Field("detail") String detail
            , Continuation<? super AppHttpResponse<ResultVo>> continuation);
    //endregion
}
