/*
 * Holds a user's daily withdrawal progress and the list of withdrawal options, which it splits
 * into coin and cash groups by type code. Each increase method returns a new copy with one counter
 * raised, so callers must keep the returned value.
 */
package com.yb.common.bean

import com.yb.common.constant.RewardTypeEnum
import java.io.Serializable

data class WithdrawConfigVo(
    val requireClockNum: Int, //需要打卡次数
    val completeClockNum: Int, //已完成打卡次数
    val completeSuperRedNum: Int, //已完成超级红包次数
    val dailyRightAnswerNum: Int, //今日答题正确数
    val todayVideoNum: Int, //今日看视频数
    val dailyClockFlag: Int, //是否需要打卡 0否 1是
    val withdrawTapVos: List<WithdrawTapVo>
) : Serializable {
    //是否需要打卡
    val needClock get() = dailyClockFlag == 1

    //打卡是否完成
    fun isClockComplete() = completeClockNum >= requireClockNum

    //增加打卡次数和看视频次数
    fun increaseClockVideoNum(): WithdrawConfigVo {
        // Chains two copies so one call raises both counts, e.g. 2 clocks and 5 videos become 3
        // and 6.
        return copy(completeClockNum = completeClockNum + 1).increaseDailyVideoNum()
    }

    //增加超级红包次数
    fun increaseSuperRedNum(): WithdrawConfigVo {
        // Nothing checks this count against any option's limit here.
        return copy(completeSuperRedNum = completeSuperRedNum + 1)
    }

    //用户答题增加答对数目
    fun increaseDailyAnswerCorrectNum(): WithdrawConfigVo {
        return copy(dailyRightAnswerNum = dailyRightAnswerNum + 1)
    }

    /**
     * Also reached through increaseClockVideoNum.
     */
    fun increaseDailyVideoNum(): WithdrawConfigVo {
        return copy(todayVideoNum = todayVideoNum + 1)
    }

    /**
     * 金币兑换的提现类型
     */
    val coinTypeConfigList get() = withdrawTapVos.filter { it.withdrawType == RewardTypeEnum.GOLD_COIN.getCode() }

    /**
     * 现金兑换的提现类型
     */
    val moneyTypeConfigList get() = withdrawTapVos.filter { it.withdrawType == RewardTypeEnum.MONEY.getCode() }
}
