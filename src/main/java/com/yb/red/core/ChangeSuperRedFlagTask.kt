/*
 * Asks the requester to change the flag; on a non-null result it stores the new info, closes the
 * exit-confirm and primary dialogs, then dispatches the new info. With no requester or a null
 * result, nothing changes and both dialogs stay open.
 */
package com.yb.red.core

import androidx.fragment.app.FragmentActivity
import com.yb.red.bean.SuperRedInfo
import com.yb.red.interfaces.ISuperRedExitConfirmDialog
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import r4.SuperRedDialogCreator

internal suspend fun changeSuperRedFlagTask(
    info: SuperRedInfo,
    exitDialog: ISuperRedExitConfirmDialog,
    primaryDialog: ISuperRedPrimaryDialog,
    activity: FragmentActivity,
    dialogCreator: SuperRedDialogCreator,
) {
    val requester = SuperRedSdk.callGetRequester(SuperRedSdk) ?: return
    val newInfo = requester.changeFlag(info, SuperRedSdk.remark)
    if (newInfo != null) {
        SuperRedSdk.setSuperRedInfo(newInfo)
        exitDialog.dismissDialog()
        //原弹框消失
        SuperRedSdk.callDismissDialog(SuperRedSdk, primaryDialog)
        // Uses the old info's sceneType, so the follow-up dialog keeps the scene it was opened
        // from.
        SuperRedSdk.callDispatchSuperRedInfo(SuperRedSdk,activity, info.sceneType, newInfo, dialogCreator)
    }
}
