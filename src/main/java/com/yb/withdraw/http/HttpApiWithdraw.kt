package com.yb.withdraw.http

import com.yb.common.bean.AppHttpResponse
import com.yb.common.bean.AppPagingResponse
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.RuleVo
import com.yb.common.bean.WithdrawConfigVo
import com.yb.common.interfaces.WithdrawMarquee
import com.yb.withdraw.bean.WithdrawRecordVo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 提现接口
 */
interface HttpApiWithdraw {

    /** 提现跑马灯 */
    @POST("mapi/withdraw/marquee")
    suspend fun loadMarqueeList(): AppHttpResponse<List<WithdrawMarquee>>

    /** 发起提现：withdrawType 为 WithdrawTypeEnum 的 type，withdrawId 为提现档位 id */
    @FormUrlEncoded
    @POST("mapi/withdraw/launch_withdraw")
    suspend fun launchWithdraw(
        @Field("withdrawType") withdrawType: Int,
        @Field("withdrawId") withdrawId: Int
    ): AppHttpResponse<CommonRewardVo>

    /** 提现记录，page 从 1 开始 */
    @FormUrlEncoded
    @POST("mapi/withdraw/withdraw_record_list")
    suspend fun loadWithdrawRecordList(
        @Field("page") page: Int,
        @Field("pageSize") pageSize: Int
    ): AppPagingResponse<WithdrawRecordVo>

    /** 提现配置 */
    @POST("mapi/withdraw/get_withdraw_config")
    suspend fun loadWithdrawConfig(): AppHttpResponse<WithdrawConfigVo>

    /** 提现规则 */
    @FormUrlEncoded
    @POST("mapi/common/get_rule")
    suspend fun loadRuleContent(@Field("id") id: Int): AppHttpResponse<RuleVo>
}
