/*
 * Declares the Retrofit endpoints for channel configuration, a security certificate file,
 * advertisement action logs and compliance reports, each sent as a POST whose parameter object is
 * the request body. Every endpoint takes a Continuation and returns Object, the Kotlin suspend
 * form, so callers await it from a coroutine and get an HttpResponse wrapping the typed data. The
 * static $default helpers substitute a fresh parameter object when the caller omitted it, then
 * forward to the matching endpoint.
 */
package com.yb.adx.http;

import com.yb.adx.bean.ChannelInfoVo;
import com.yb.adx.bean.HttpResponse;
import com.yb.adx.bean.MSARequestParam;
import com.yb.adx.bean.MpHttpRequestParam;
import com.yb.adx.bean.OperatePolicyLogDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdxHttpApi {
    /**
     * 请求渠道详情配置信息，未传参数时使用默认参数
     */
    static Object getChannelInfo$default(AdxHttpApi api, MpHttpRequestParam param,
            Continuation<? super HttpResponse<ChannelInfoVo>> continuation, int mask, Object handler) {
        // A non-null handler marks a super call with default arguments, which these helpers
        // reject.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChannelInfo");
        }
        // Bit 1 of mask marks the first argument as omitted: mask 1 replaces param with new
        // MpHttpRequestParam(), while mask 0 keeps the caller's param.
        return api.getChannelInfo((mask & 1) != 0 ? new MpHttpRequestParam() : param, continuation);
    }

    /**
     * 上报合规信息，未传参数时使用默认参数
     */
    static Object requestReportCoerceCompliance$default(AdxHttpApi api, MpHttpRequestParam param,
            Continuation<? super HttpResponse<Object>> continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestReportCoerceCompliance");
        }
        return api.requestReportCoerceCompliance((mask & 1) != 0 ? new MpHttpRequestParam() : param, continuation);
    }

    /**
     * 请求Pem文件，未传参数时使用默认参数
     */
    static Object requestMSAPemFileContent$default(AdxHttpApi api, MSARequestParam param,
            Continuation<? super HttpResponse<String>> continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestMSAPemFileContent");
        }
        // Same rule with an MSARequestParam default; the Object result is either the response or
        // the coroutine suspension marker.
        return api.requestMSAPemFileContent((mask & 1) != 0 ? new MSARequestParam() : param, continuation);
    }

    /**
     * 请求渠道详情配置信息
     */
    @POST("/api/getChannelInfo")
    Object getChannelInfo(@Body MpHttpRequestParam param,
            Continuation<? super HttpResponse<ChannelInfoVo>> continuation);

    /**
     * 请求Pem文件
     */
    @POST("/api/securityCertificate")
    Object requestMSAPemFileContent(@Body MSARequestParam param,
            Continuation<? super HttpResponse<String>> continuation);

    /**
     * 请求广告行为上报
     */
    @POST("/api/uploadAdvertLog")
    Object requestReportAdvertisementAction(@Body OperatePolicyLogDto param,
            Continuation<? super HttpResponse<Object>> continuation);

    /**
     * 上报合规信息
     */
    @POST("/api/uploadCompliance")
    Object requestReportCoerceCompliance(@Body MpHttpRequestParam param,
            Continuation<? super HttpResponse<Object>> continuation);
}
