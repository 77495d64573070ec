/*
 * Handles the button choices of the exit-confirm dialog, holding the dialogs and creator it needs
 * so it can be passed as a one-argument callback. Cancel just closes the confirm dialog, and exit
 * also closes the primary dialog through the SDK. Change hands everything to the SDK's flag-change
 * routine. Any other option value does nothing.
 */
package com.yb.red.core

import androidx.fragment.app.FragmentActivity
import com.yb.red.constant.ExitConfirmOptionEnum
import com.yb.red.interfaces.ISuperRedExitConfirmDialog
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import r4.SuperRedDialogCreator

/** 退出时确认弹窗按钮回调（取消 / 离开 / 去更换） */
internal class ExitConfirmListener(
    private val exitDialog: ISuperRedExitConfirmDialog,
    private val activity: FragmentActivity,
    private val primaryDialog: ISuperRedPrimaryDialog,
    private val dialogCreator: SuperRedDialogCreator
) : Function1<ExitConfirmOptionEnum, Unit> {

    override fun invoke(option: ExitConfirmOptionEnum) {
        when (option) {

            ExitConfirmOptionEnum.CANCEL -> {
                exitDialog.dismissDialog()
            }

            ExitConfirmOptionEnum.EXIT -> {
                exitDialog.dismissDialog()
                // The confirm dialog is closed first, then the primary dialog.
                SuperRedSdk.callDismissDialog(SuperRedSdk.instance, primaryDialog)
            }

            ExitConfirmOptionEnum.CHANGE -> {
                // The confirm dialog is passed along rather than dismissed here, so the SDK
                // routine decides when it closes.
                SuperRedSdk.callChangeSuperRedFlag(
                    sdk = SuperRedSdk.instance,
                    activity = activity,
                    dialog = primaryDialog,
                    exitDialog = exitDialog,
                    dialogCreator = dialogCreator
                )
            }

            else -> {

            }
        }
    }
}
