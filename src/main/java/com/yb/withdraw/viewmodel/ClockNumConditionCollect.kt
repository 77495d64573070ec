package com.yb.withdraw.viewmodel

import com.yb.common.bean.WithdrawConfigVo
import com.yb.withdraw.dialog.WithdrawConditionTipDialog
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow

// Shows the clock progress in the dialog and resumes with true once clocking is complete.
suspend fun Flow<WithdrawConfigVo?>.collectClockCondition(
    dialog: WithdrawConditionTipDialog,
    model: WithdrawViewModel,
    continuation: CancellableContinuation<Boolean>
) {
    collect {
        // Null configs are skipped and do not update the progress.
        it ?: return@collect
        val progressText = model.buildClockProgressText(model, it)
        dialog.updateProgress(progressText)
        if (it.isClockComplete()) {
            // Resuming again on a later emission would throw, so this must only run once per
            // continuation.
            continuation.resume(true)
            dialog.dismiss()
        }
    }
}
