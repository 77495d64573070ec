package com.yb.answer.bean

/**
 * 答题闯关(提现)任务
 *
 * @param cashTaskId         任务id
 * @param rewardCash         奖励金额(元)
 * @param requireRightAnswer 需要答对的题数
 * @param isReceived         是否已领取
 * @param isAvailable        是否可领取
 */
data class CashTaskVo(
    val cashTaskId: Int = 0,
    val rewardCash: String = "",
    val requireRightAnswer: Int = 0,
    val isReceived: Boolean = false,
    val isAvailable: Boolean = false,
)
