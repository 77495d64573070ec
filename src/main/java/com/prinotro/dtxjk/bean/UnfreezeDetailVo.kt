/*
 * Serializable unfreeze red packet state with values derived from daily video counts and the
 * server clock. The time-based getters call getServerTime on every read, so their results change
 * as time passes and are not fixed when the object is built.
 */
package com.prinotro.dtxjk.bean

import com.yb.basic.util.getServerTime
import com.misano.lib.httpktx.util.HttpServerTimeUtil
import java.io.Serializable

data class UnfreezeDetailVo(
    val thawRedEndTimeMillis: Long,//红包解封截止时间（时间戳，单位：毫秒）
    val thawRedSchedule: String,//红包解封进度
    val dailyThawVideoNum: Int,//每日观看解封视频数量
    val dailyMaxThawVideoNum: Int,//每日允许观看解封视频的最大数量
    val thawRedAmount: Int,//可解冻红包金额
    val bubbleText: String?,//气泡文字提示
    private val triggerPopFlag: Int,//触发弹窗标记，1=立即触发弹窗
    val popText: String?//触发弹窗的文字提示
) : Serializable {

    /**
     * For example, 3 watched of 5 allowed means enabled with 2 left. At 5 of 5 it is disabled and
     * 0 are left.
     */
    val dailyUnfreezeEnabled: Boolean get() = dailyThawVideoNum < dailyMaxThawVideoNum//当日可观看解冻广告
    val dailyLeftVideoAdNum: Int get() = dailyMaxThawVideoNum - dailyThawVideoNum//当日剩余可观看解冻广告数量

    /**
     * 是否有可领取的解封红包
     */
    val available: Boolean
        get() = thawRedEndTimeMillis > getServerTime(HttpServerTimeUtil)

    /**
     * 是否有提示语
     */
    val hasPopupContent: Boolean get() = !bubbleText.isNullOrEmpty()

    /**
     * 获取提示语
     */
    val tipContent: String get() = popText.orEmpty()

    /**
     * 解封红包距离最后一天还有多少天
     */
    val leftDays: Int
        get() {
            val leftMillis = thawRedEndTimeMillis - getServerTime(HttpServerTimeUtil)
            // An end time that has passed or is reached exactly gives 0 instead of a negative
            // count.
            if (leftMillis <= 0) return 0
            // Partial days round up. For example, 36 hours left gives 1 whole day plus a
            // remainder, so 2, while exactly 48 hours gives 2.
            val DAY = 24 * 60 * 60 * 1000
            val daysInt = (leftMillis / DAY).toInt()
            val hasPlus = (leftMillis % DAY) > 0
            return if (hasPlus) daysInt + 1 else daysInt
        }

    /**
     * Unlike hasPopupContent, which tests bubbleText, this tests popText.
     */
    val needShowDialogAfterVideo: Boolean get() = triggerPopFlag == 1 && !popText.isNullOrEmpty()

    /**
     * 每日已观看次数加一
     */
    fun updateDailyVideoAdNum(): UnfreezeDetailVo {
        // Returns a new copy and leaves the receiver unchanged, so callers must keep the result.
        return copy(dailyThawVideoNum = dailyThawVideoNum + 1)
    }

}
