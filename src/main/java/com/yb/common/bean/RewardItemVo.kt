package com.yb.common.bean

import java.io.Serializable

/**
 * rewardKey	String	是		品线种类
 * rewardName	String	是		品线名称
 * rewardNum	Int	是		品线数量
 * rewardIcon	String	否		节目奖励图标
 */
data class RewardItemVo(
    val rewardKey: String,
    val rewardName: String,
    val rewardNum: Int,
    val rewardIcon: String?,
    val rewardMono: String?,
): Serializable
