/*
 * Serializable super red packet record with two derived values: how many videos remain, and which
 * source flag applies.
 */
package com.prinotro.dtxjk.bean

import com.yb.red.constant.SuperRedFlagEnum
import java.io.Serializable

data class SuperRedVo(
    val superRedId: Int,//超级红包ID
    val superRedReward: Int,//超级红包奖励
    val superRedSchedule: Int,//超级红包进度
    val superRedFlag: Int,//超级红包来源标记
    val requireSuperRedVideoNum: Int,//超级红包需要的视频数
    val completeSuperRedVideoNum: Int,//完成超级红包的视频数
    val sceneType: String?,//场景代码
    val remark: String?,//超级红包备注
    val allowConvertVideoFlag: Int//超级红包是否允许折换开关
) : Serializable {

    /**
     * This is not clamped, so completing more than required gives a negative result. For example,
     * 5 required and 7 completed gives -2.
     */
    val remainVideoNum: Int
        get() = requireSuperRedVideoNum - completeSuperRedVideoNum

    val flag: SuperRedFlagEnum
        get() = when (superRedFlag) {
            SuperRedFlagEnum.DOWNLOAD_APP.flag -> SuperRedFlagEnum.DOWNLOAD_APP
            SuperRedFlagEnum.VIDEO_TASK.flag -> SuperRedFlagEnum.VIDEO_TASK
            else -> SuperRedFlagEnum.DOWNLOAD_APP
        }
}
