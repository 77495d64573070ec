/*
 * Advances the stage through the requester. On a non-null result it stores the info, shows it in
 * the video task dialog, and resets accumulated seconds and start time. With no requester, it does
 * nothing.
 */
package com.yb.red.core

import com.yb.red.bean.SuperRedInfo
import com.yb.red.interfaces.ISuperRedVideoTaskDialog

internal suspend fun onApplicationShownTask(
    info: SuperRedInfo,
    dialog: ISuperRedVideoTaskDialog,
) {
    val requester = SuperRedSdk.callGetRequester(SuperRedSdk) ?: return
    val newInfo = requester.updateStage(info, SuperRedSdk.remark)
    if (newInfo != null) {
        SuperRedSdk.setSuperRedInfo(newInfo)
        dialog.setSuperRedInfo(newInfo)
        SuperRedSdk.accumulatedSecondsFlow.value = 0
        SuperRedSdk.experienceStartTime = 0
    }
}
