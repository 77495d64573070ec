package com.yb.adx.bean

import java.io.Serializable

/**
 * One ad type's placement in a channel's policy: adSceneKey is the placement (league code) id.
 */
data class PolicyDetailVo(
    val adType: Int,
    val adSceneKey: String
) : Serializable
