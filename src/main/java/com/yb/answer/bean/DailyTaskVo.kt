/*
 * Holds one daily task as the server sends it, with defaults for absent fields, and picks the
 * task's icon from its type.
 */
package com.yb.answer.bean

import com.yb.answer.R

/**
 * 每日任务
 *
 * @param taskType           任务类型: 1 限时打款, 2 解冻红包, 3 看视频领金币, 4 答题
 * @param taskDetail         任务标题
 * @param completeSchedule   已完成进度
 * @param requireSchedule    需要的进度
 * @param showRewardNum      展示的奖励数
 * @param isSuperRedTaskType 是否超级红包任务
 */
data class DailyTaskVo(
    val taskType: Int = 0,
    val taskDetail: String = "",
    val completeSchedule: Int = 0,
    val requireSchedule: Int = 0,
    val showRewardNum: String = "",
    val isSuperRedTaskType: Boolean = false,
) {
    /** 任务图标 */
    val taskIconResId: Int
        get() = when (taskType) {
            // Only types 1 and 2 get their own icon. Types 3 and 4, and any unknown type, fall
            // through to the coin icon.
            1 -> R.drawable.icon_task_icon_cash
            2 -> R.drawable.icon_task_icon_money
            else -> R.drawable.icon_task_icon_coin
        }
}
