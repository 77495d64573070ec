/*
 * Serializable flow group holding one ad type's ad-times floor and ceiling.
 */
package com.yb.adx.bean

import java.io.Serializable

data class FlowAdIntervalGroupDto(
    val adType: Int,
    val name: String,
    val adTimesCeil: Int,
    val adTimesFloor: Int,
    val leagueType: Int
): Serializable
