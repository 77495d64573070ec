/*
 * Persists the launch-protocol agreement in shared preferences and gates startup on it. The dialog
 * is shown only until the user agrees. After that, third-party initialization and the next step
 * run.
 */
package com.prinotro.dtxjk.util

import androidx.activity.ComponentActivity
import com.yb.basic.util.SharedPreferencesUtil
import com.yb.common.dialog.LauncherProtocolDialog
import config.ApiConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 闪屏协议弹窗管理
 */
object LauncherProtocolUtil {

    /**
     * 获取闪屏协议同意状态
     */
    fun isProtocolAgreed(): Boolean {
        // The same preference key is used by setProtocolAgreed.
        return SharedPreferencesUtil.getBoolean("KEY_LAUNCHER_PROTOCOL_AGREED")
    }

    /**
     * 设置闪屏协议同意状态
     */
    fun setProtocolAgreed(agreed: Boolean) {
        SharedPreferencesUtil.putBoolean("KEY_LAUNCHER_PROTOCOL_AGREED", agreed)
    }

    /**
     * 显示闪屏隐私弹窗
     */
    suspend fun showLauncherProtocolDialog(activity: ComponentActivity, next: () -> Unit) {
        if (!isProtocolAgreed()) {
            // The function suspends until the dialog's agree callback runs. If the callback never
            // runs, initialization and next are never reached.
            suspendCancellableCoroutine<Unit> { continuation ->
                LauncherProtocolDialog(activity) {
                    setProtocolAgreed(true)
                    continuation.resume(Unit)
                }.show()
            }
        }
        // This runs on every call once the protocol is agreed, not only on the first agreement.
        ThirdInitUtil.initThird(ApiConfig.getInstance().application)

        next()
    }
}
