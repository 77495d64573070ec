/*
 * Invited friend entry whose defaults allow building it with no arguments.
 */
package com.yb.common.bean

import java.io.Serializable

data class InviteFriendVo(val friendId: Int = -1, val nickname: String = "", val headAvatar: String = "",
    val rewardStatus: Int = 0,): Serializable
