/*
 * Callback for the tip dialog that switches the main screen to the ANSWER tab through AppRouter,
 * then dismisses the dialog.
 */
package com.yb.withdraw.viewmodel

import com.yb.common.constant.NavigationTabEnum
import com.yb.common.util.AppRouter
import com.yb.withdraw.dialog.WithdrawConditionTipDialog

internal object AnswerNumConditionFailedAction : (WithdrawConditionTipDialog) -> Unit {

    override fun invoke(dialog: WithdrawConditionTipDialog) {
        AppRouter.openMainTab(NavigationTabEnum.ANSWER)
        dialog.dismiss()
    }

}
