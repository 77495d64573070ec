/*
 * Serializable bundle of config rows, a payment switch and optional game statistics.
 */
package com.yb.common.bean

import java.io.Serializable

data class GlobalDataBean(
    val globalConfigDtoList: List<GlobalConfigBean>,
    val aliPaySwitch: Int,
    val gameDataVo: GameDataVo?,
): Serializable
