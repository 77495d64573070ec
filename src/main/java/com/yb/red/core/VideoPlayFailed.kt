/*
 * Handles a failed play of the download-style video. When the config has a dialog creator that
 * judges the code and message to call for a flag change, it opens the exit confirm dialog in
 * CHANGE mode.
 */
package com.yb.red.core

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.ExitConfirmOptionEnum
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import p4.SuperRedConfig
import com.yb.basic.util.FeatureToggle as LogConfig

/** 播放失败回调 → 判断是否更换红包 */
internal val onVideoPlayFailed: (
    config: SuperRedConfig,
    info: SuperRedInfo,
    activity: FragmentActivity,
    dialog: ISuperRedVideoTaskDialog,
    code: String,
    msg: String
) -> Unit = onFailed@{ config, info, activity, dialog, code, msg ->
    if (LogConfig.enabled) {
        Log.w("SuperRed", "下载完成方式视频播放失败，code=$code, msg=$msg")
    }
    // With no dialog creator configured, the failure leads to no further action.
    val dialogCreator = config.getDialogCreator() ?: return@onFailed

    val change = dialogCreator.shouldChangeFlag(info, code, msg)
    if (change) {
        SuperRedSdk.callShowExitConfirmDialog(
            sdk = SuperRedSdk.instance,
            activity,
            primaryDialog = dialog as ISuperRedPrimaryDialog,
            dialogCreator = dialogCreator,
            flagEnum = ExitConfirmOptionEnum.CHANGE
        )
    }
}
