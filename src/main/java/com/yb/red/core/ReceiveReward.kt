/*
 * Claims the reward through the SDK's requester. On success it stores the info as COMPLETE and
 * closes the task dialog when the creator supports the info's scene.
 */
package com.yb.red.core

import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.SuperRedStage
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import p4.withStage
import r4.SuperRedDialogCreator

suspend fun receiveReward(
    info: SuperRedInfo,
    dialogCreator: SuperRedDialogCreator,
    dialog: ISuperRedVideoTaskDialog
) {
    // With no requester nothing is claimed and no state changes.
    val requester = SuperRedSdk.callGetRequester(SuperRedSdk.instance) ?: return
    val params = SuperRedSdk.remark
    val isSuccess = requester.receiveReward(info, params)

    if (!isSuccess) return

    SuperRedSdk.instance.setSuperRedInfo(info.withStage(SuperRedStage.COMPLETE))

    if (dialogCreator.isSceneSupported(info.sceneType)) {
        SuperRedSdk.callDismissDialog(SuperRedSdk.instance, dialog)
    }
}
