/*
 * Maps a scene string to the enum entry whose scene value equals it, checking entries in order.
 * Any string that matches none of them, including an empty one, falls back to COMMON.
 */
package com.yb.common.constant

/**
 * 根据场景字符串匹配对应枚举，未匹配时返回 COMMON
 */
fun String.fromScene(): SuperRedSceneEnum = when (this) {
    SuperRedSceneEnum.LIMITED_TIME_WITHDRAW.scene -> SuperRedSceneEnum.LIMITED_TIME_WITHDRAW
    SuperRedSceneEnum.CASH_TASK.scene -> SuperRedSceneEnum.CASH_TASK
    SuperRedSceneEnum.NORMAL_WITHDRAW.scene -> SuperRedSceneEnum.NORMAL_WITHDRAW
    SuperRedSceneEnum.DAILY_TASK.scene -> SuperRedSceneEnum.DAILY_TASK
    else -> SuperRedSceneEnum.COMMON
}
