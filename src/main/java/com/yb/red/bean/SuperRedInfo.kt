/*
 * Holds one reward record with its stage, flag and video counts, and is Serializable so it can be
 * passed whole; the completed count is derived on each read rather than stored.
 */
package com.yb.red.bean

import com.yb.red.constant.SuperRedFlagEnum
import com.yb.red.constant.SuperRedStage

import java.io.Serializable

data class SuperRedInfo @JvmOverloads constructor(
    val id: Int,
    val sceneType: String,
    val rewardNum: Int,
    val stage: SuperRedStage = SuperRedStage.VIDEO_AD,
    val verifyProcess: Boolean = true,
    val flag: SuperRedFlagEnum = SuperRedFlagEnum.DOWNLOAD_APP,
    /* 需要完成的数量 */
    val requiredVideoNum: Int = 0,
    /* 还剩的数量 */
    val remainVideoNum: Int = 0,
    /* 允许提前兑换 */
    val allowConvertVideo: Boolean = false
) : Serializable {
    val completeVideoNum: Int
        get() {
            // For example, required 5 and remaining 2 gives 3 completed.
            return requiredVideoNum - remainVideoNum
        }
}
