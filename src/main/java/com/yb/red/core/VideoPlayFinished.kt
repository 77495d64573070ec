/*
 * Finish callback for the non-download path. It logs when the toggle is on, then has the dialog
 * helper pass this info to the dialog.
 */
package com.yb.red.core

import android.util.Log
import com.yb.red.bean.SuperRedInfo
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import com.yb.basic.util.FeatureToggle as LogConfig
import r4.SuperRedDialogHelper

/** 普通流程（非下载体验）：播放完成后通知弹窗 */
internal val onVideoPlayFinished: (dialog: ISuperRedVideoTaskDialog, info: SuperRedInfo) -> Unit =
    { dialog, info ->
        if (LogConfig.enabled) {
            Log.d("SuperRed", "视频广告播放完成")
        }
        SuperRedDialogHelper.notifyPlayed(dialog, info)
    }
