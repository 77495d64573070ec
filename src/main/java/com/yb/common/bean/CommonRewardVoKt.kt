/*
 * Extensions on CommonRewardVo that total reward items of one type, read integer flags as
 * booleans, and hand reward values on to the pay and user services. syncRewardAmounts sums the
 * gold-coin and money items through sumRewardNum before passing both totals to the pay service.
 */
package com.yb.common.bean

import android.content.Context
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.interfaces.PayServiceLocator
import com.yb.common.interfaces.UserServiceLocator

/**
 * Keeps only items whose rewardKey equals the type's key and adds their counts, giving 0 when none
 * match; items of 10 and 5 give 15.
 */
fun CommonRewardVo.sumRewardNum(type: RewardTypeEnum): Int {
    return rewardItemVos
        .filter { it.rewardKey == type.key }
        .sumOf { it.rewardNum }
}

fun CommonRewardVo.isWithdrawMethodTwo() = withdrawMethod == 2

suspend fun CommonRewardVo.syncRewardAmounts(context: Context) {
    val coins = sumRewardNum(RewardTypeEnum.GOLD_COIN)
    val money = sumRewardNum(RewardTypeEnum.MONEY)
    PayServiceLocator.getPayService().loadInterstitialAd(context, coins, money)
}

fun CommonRewardVo.isInvokeWithdraw() = invokeWithdrawFlag == 1

/**
 * Compares the flag's string form, so 1, "1", 2 or "2" all count, and null gives false.
 */
fun CommonRewardVo.isTriggerLimitRemit() = triggerLimitRemitFlag?.toString() == "1" || triggerLimitRemitFlag?.toString() == "2"

// Writes the reward's user data into the local user cache, one step after another
suspend fun CommonRewardVo.updateCache() {
    UserServiceLocator.getUserService().apply {
        updateCoins(gold, redPacket)
        updateUserLevel(userLevel)
        updateVideoNums(todayVideoNum, totalVideoNum)
        updateTotalRightAnswer(totalRightAnswer)
    }
}
