/*
 * Serializable pair of a user nickname and an unfreeze amount.
 */
package com.prinotro.dtxjk.bean

import java.io.Serializable

data class UnfreezeMarqueeVo(
    val nickName: String,//用户昵称
    val thawAmount: Int//解封红包金额
) : Serializable
