/*
 * Serializable game statistics, with the withdraw amount and percentage kept as strings.
 */
package com.yb.common.bean

import java.io.Serializable

data class GameDataVo(
    val joinGameNum: Int,
    val totalWithdrawAmount: String,
    val similarGamePercent: String,
) : Serializable
