/*
 * Serializable flow group with ad-times floor, ceiling and an exclusion string, per ad type.
 */
package com.yb.adx.bean

import java.io.Serializable

data class FlowAdTimesGroupDto(
    val adType: Int,
    val name: String,
    val adTimesCeil: Int,
    val adTimesFloor: Int,
    val adTimesExclude: String,
    val leagueType: Int
) : Serializable
