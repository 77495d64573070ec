/*
 * Holds one Serializable marquee entry: avatar, nickname, withdraw amount and time.
 */
package com.yb.common.interfaces

import java.io.Serializable

data class WithdrawMarquee(
    val headAvatar: String,
    val nickName: String,
    val withdrawAmount: Int,//提现金额
    val withdrawTime: String//提现时间
): Serializable
