/*
 * Callback that only dismisses the tip dialog, with no navigation or other follow-up.
 */
package com.yb.withdraw.viewmodel

import com.yb.withdraw.dialog.WithdrawConditionTipDialog

internal object CurrencyConditionFailedAction : (WithdrawConditionTipDialog) -> Unit {

    override fun invoke(dialog: WithdrawConditionTipDialog) {
        dialog.dismiss()
    }

}
