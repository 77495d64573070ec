/*
 * Retrofit declarations for backend calls: each method is a POST, written as a suspend function so
 * it returns Object and takes a Continuation whose type argument names the AppHttpResponse
 * payload. Multipart, raw-body and form-encoded styles coexist; form methods send each @Field as a
 * URL-encoded name-value pair.
 */
package com.yb.common.http.api;

import com.yb.common.bean.AdvertBehaviorVo;
import com.yb.common.bean.AppHttpResponse;
import com.yb.common.bean.CommonRewardVo;
import com.yb.common.bean.GlobalDataBean;
import com.yb.common.bean.RuleVo;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IHttpApi {

    /**
     * Multipart upload: each list element becomes its own part, and fileBusinessType and
     * compressType travel as named RequestBody parts; the response payload is a String.
     */
    @Multipart
    @POST("mapi/file/upload")
    Object uploadFile(@Part List<MultipartBody.Part> files,
                      @Part("fileBusinessType") RequestBody type,
                      @Part("compressType") RequestBody compressType,
                      Continuation<? super AppHttpResponse<String>> continuation);

    /**
     * Overload on the same path that sends a caller-assembled RequestBody unchanged, so the caller
     * must build any multipart structure itself.
     */
    @POST("mapi/file/upload")
    Object uploadFile(@Body RequestBody parts,
                      Continuation<? super AppHttpResponse<String>> continuation);

    /**
     * Takes no parameters; resumes with an AppHttpResponse wrapping GlobalDataBean, the type
     * GlobalDataSource.loadGlobalData accepts.
     */
    @POST("mapi/global/get_global_info")
    Object loadGlobalInfo(Continuation<? super AppHttpResponse<GlobalDataBean>> continuation);

    /**
     * 上传用户行为
     */
    @FormUrlEncoded
    @POST("mapi/buried/user_behavior")
    Object userBehavior(@Field("userBehaviorType") int userBehaviorType,
                        @Field("remark") String remark,
                        Continuation<? super AppHttpResponse<Object>> continuation);

    /**
     * 观看视频
     */
    @FormUrlEncoded
    @POST("mapi/common/watch_video")
    Object watchVideo(@Field("moduleKey") int moduleKey,
                      @Field("ecpm") String ecpm,
                      @Field("remark") String remark,
                      Continuation<? super AppHttpResponse<CommonRewardVo>> continuation);

    /**
     * 广告行为
     */
    @FormUrlEncoded
    @POST("/mapi/buried/advert_behavior")
    Object advertBehavior(@Field("adType") int adType,
                          @Field("action") int action,
                          @Field("ecpm") String ecpm,
                          Continuation<? super AppHttpResponse<AdvertBehaviorVo>> continuation);

    /**
     * 加载规则
     */
    @FormUrlEncoded
    @POST("mapi/common/get_rule")
    Object loadRuleContent(@Field("id") int id,
                           Continuation<? super AppHttpResponse<RuleVo>> continuation);

    /**
     * 退出app
     */
    @FormUrlEncoded
    @POST("mapi/buried/exit_app")
    Object exitApp(@Field("seconds") int seconds,
                   Continuation<? super AppHttpResponse<Object>> continuation);
}
