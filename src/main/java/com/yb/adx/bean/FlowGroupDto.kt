package com.yb.adx.bean

import java.io.Serializable

/**
 * A traffic group of the channel's policy, like FlowAdIntervalGroupDto.
 */
data class FlowGroupDto(
    val adType: Int,
    val name: String,
    val leagueType: Int
) : Serializable
