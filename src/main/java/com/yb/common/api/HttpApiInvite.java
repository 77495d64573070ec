/*
 * Declares two form-encoded POST calls for the invite screen as suspending Retrofit methods: each
 * takes a trailing Continuation, so Kotlin callers await the wrapped response directly. The friend
 * list is paged by page and pageSize, while claiming a reward sends a single friendId.
 */
package com.yb.common.api;

import com.yb.common.bean.AppHttpResponse;
import com.yb.common.bean.AppPagingResponse;
import com.yb.common.bean.CommonRewardVo;
import com.yb.common.bean.InviteFriendVo;
import com.yb.common.http.api.IHttpApi;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HttpApiInvite extends IHttpApi {
    /**
     * 好友列表
     */
    @FormUrlEncoded
    @POST("/mapi/invite/friend_list")
    Object loadFriendList(@Field("page") int page,
                          @Field("pageSize") int pageSize,
                          Continuation<? super AppPagingResponse<InviteFriendVo>> continuation);


    /**
     * 领取好友奖励
     */
    @FormUrlEncoded
    @POST("/mapi/invite/receive_reward")
    Object receiveFriendReward(@Field("friendId") int friendId, Continuation<? super AppHttpResponse<CommonRewardVo>> continuation);


}
