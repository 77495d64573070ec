package com.yb.common.bean

import com.yb.common.constant.RewardTypeEnum
import resources.AmountFormatter
import java.io.Serializable

/**
 * A withdraw button whose conditions are each skipped when their required number is 0 or less.
 */
data class WithdrawTapVo(
    val id: Int, //标识id
    val withdrawType: Int, //可提现类型 1金币 2 钱包
    val withdrawAmount: Int, //提现金额
    val requireCurrencyNum: Int, //需要有多少金币或金额可以兑换此提现按钮
    val requireTodayVideoNum: Int, //需要有多少看视频次数可以兑换此提现按钮
    val requireTodayAnswerNum: Int, //需要有多少答题正确次数可以兑换此提现按钮
    val requireSuperRedNum: Int, //需要打开超级红包次数
    val requireLevelNum: Int, //需要到达领取等级
    val isCheck: Int, //是否是大额提现 0不是 1是 休闲大额是0 大额是1 根据id 跳转到不同的提现页面
    val totalExchangeCount: Int, //总兑换次数
    val alreadyExchangeCount: Int, //已经兑换了几次
    val dailyExchangeCount: Int, //每日可以兑换几次
    val dailyAlreadyExchangeCount: Int, //今日已兑换几次
    val withdrawLabel: String, //标签
    val hardLowerFlag: Int, //是否是困难提现  0否 1是
    val requireHardLowerVideoNum: Int, //需要多少看视频次数能领取此困难提现
) : Serializable {
    //是否为金币类型
    val isGoldCoinType get() = withdrawType == RewardTypeEnum.GOLD_COIN.getCode()

    //返回此项提现可兑换多少现金
    fun getWithdrawAmountDisplay() = AmountFormatter.format(withdrawAmount / 100f)

    //返回此项提现是否需要观看视频
    val hasVideoAdNumCondition get() = requireTodayVideoNum > 0

    //返回此项提现是否需要回答问题
    val hasAnswerNumCondition get() = requireTodayAnswerNum > 0

    //返回此项提现是否需要超级红包数量
    val hasSuperRedNumCondition get() = requireSuperRedNum > 0

    //返回此项提现是否需要有金币或金额
    val hasCurrencyCondition get() = requireCurrencyNum > 0

    //返回此项提现是否需要达到等级
    val hasLevelCondition get() = requireLevelNum > 0

    //返回此项提现是否还有兑换机会
    val hasOpportunity get() =
        dailyAlreadyExchangeCount < dailyExchangeCount && alreadyExchangeCount < totalExchangeCount

    //返回此项提现还有多少次机会
    fun getLeftDailyOpportunityNum() = dailyExchangeCount - dailyAlreadyExchangeCount
}
