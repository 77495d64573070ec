package com.yb.common.bean

import java.io.Serializable

/**
 * 公用的奖励实体类
 *
 * @param gold                  奖励金币
 * @param redPacket             奖励红包
 * @param rewardItemVos         额外的奖励项
 * @param remark                备注
 * @param totalVideoNum         总广告观看次数
 * @param todayVideoNum         今日广告观看次数
 * @param userLevel             用户等级
 * @param totalRightAnswer      答对总数
 * @param withdrawCheckFlag     拉取提现信息标志
 * @param invokeWithdrawFlag    调用提现标志
 * @param triggerLimitRemitFlag 触发限制汇款标志
 * @param payPackageInfo        支付包Json
 * @param withdrawMethod        提现方式
 */
data class CommonRewardVo(
    val gold: Int = 0,
    val redPacket: Int = 0,
    val rewardItemVos: List<RewardItemVo>,
    val remark: String? = null,
    val totalVideoNum: Int,
    val todayVideoNum: Int,
    val userLevel: Int,
    val totalRightAnswer: Int = 0,
    val withdrawCheckFlag: Int?,
    val invokeWithdrawFlag: Int?,
    val triggerLimitRemitFlag: Int = 0,
    val payPackageInfo: String?,
    val withdrawMethod: Int?,
) : Serializable
