/*
 * Holds process-wide app settings in one singleton. The init block registers the environment key
 * with DataStoreUtil before any member is read. The other vars are shared mutable values that
 * callers set and read directly.
 */
package com.yb.common.constant

import com.yb.basic.util.DataStoreUtil
import kotlinx.coroutines.runBlocking

/**
 * App常量定义
 */
object AppConstant {

    init {
        DataStoreUtil.addKeys("KEY_ENVIRONMENT_FLAG")
    }

    /**
     * 是否为正式环境（true：正式，false：测试）
     */
    val isProductEnvironment: Boolean
        get() = runBlocking {
            // This blocks the calling thread on every read, and it treats a missing key as
            // production.
            DataStoreUtil.getBoolean("KEY_ENVIRONMENT_FLAG", true)
        }

    /**
     * 当前使用标签页
     */
    val tabs: Array<NavigationTabEnum> = arrayOf(
        NavigationTabEnum.ANSWER,
        NavigationTabEnum.TASK,
        NavigationTabEnum.WITHDRAW
    )

    var timeOffset: Long = 0L

    /** 进入前台的服务器时间（毫秒），0 表示未开始计时 */
    var foregroundStartTime: Long = 0L

    var channel: String = ""

    var appVersion: String = ""
}
