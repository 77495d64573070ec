/*
 * Serializable withdrawal record holding its creation time, amount and name.
 */
package com.yb.withdraw.bean

import java.io.Serializable

data class WithdrawRecordVo(
    val createTime: String,
    val withdrawAmount: Int,
    val withdrawName: String,
) : Serializable
