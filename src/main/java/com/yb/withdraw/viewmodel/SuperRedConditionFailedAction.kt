/*
 * Tip-dialog callback that opens AppSuperRedCore's withdraw task dialog for the tapped item's id
 * and then closes itself.
 */
package com.yb.withdraw.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.yb.common.bean.WithdrawTapVo
import com.yb.common.bean.syncRewardAmounts
import com.yb.common.util.AppSuperRedCore
import com.yb.withdraw.dialog.WithdrawConditionTipDialog
import kotlinx.coroutines.launch

internal class SuperRedConditionFailedAction(
    private val activity: FragmentActivity,
    private val data: WithdrawTapVo,
    private val model: WithdrawViewModel
) : (WithdrawConditionTipDialog) -> Unit {

    override fun invoke(dialog: WithdrawConditionTipDialog) {
        AppSuperRedCore.showWithdrawSuperRedTaskDialog(
            activity = activity,
            configId = data.id.toString(),
            complete = {
                model.viewModelScope.launch {
                    // Runs once the task dialog reports completion; the tip dialog may already be
                    // dismissed, so only its context is used.
                    it.syncRewardAmounts(dialog.context)
                }
            }
        )
        // Dismissed immediately rather than waiting for the task dialog's completion callback.
        dialog.dismiss()
    }

}
