/*
 * Click handler for the primary dialog that reads the current info and either dismisses the dialog
 * or starts a flag change with the given activity and dialog creator.
 */
package com.yb.red.core

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.yb.red.constant.SuperRedStage
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import r4.SuperRedDialogCreator

/**
 * 定义点击校验逻辑（适用于对话框）
 */
internal class InitPrimaryDialogClick(
    private val primaryDialog: ISuperRedPrimaryDialog,
    private val activity: FragmentActivity,
    private val dialogCreator: SuperRedDialogCreator
) : (View) -> Unit {
    override fun invoke(v: View) {
        // With no current info, the click does nothing and the dialog stays open.
        val info = SuperRedSdk.callGetCurrentInfo() ?: return
        // 如果是完成状态，关闭弹框，不允许切换
        if (info.stage >= SuperRedStage.COMPLETE) {
            SuperRedSdk.callDismissDialog(SuperRedSdk, primaryDialog)
            return
        }
        // 如果当前禁止转视频，关闭弹框，不允许切换
        if (!info.allowConvertVideo) {
            SuperRedSdk.callDismissDialog(SuperRedSdk, primaryDialog)
            return
        }

        // Only reached for stages below COMPLETE whose info allows video conversion.
        SuperRedSdk.changeSuperRedFlag(activity, primaryDialog,dialogCreator = dialogCreator)
    }
}
