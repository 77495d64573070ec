/*
 * Implements IConfirmDialog by building a new CommonTipDialog on each call and showing it at once.
 */
package com.prinotro.dtxjk.util

import android.app.Activity
import com.prinotro.dtxjk.R
import com.yb.common.dialog.CommonTipDialog
import dialog.IConfirmDialog

class ConfirmDialogProvider : IConfirmDialog {
    override fun showConfirmDialog(
        activity: Activity,
        negativeAction: () -> Unit,
        positiveAction: () -> Unit
    ) {
        // Body text is always the logout tip resource; negativeAction becomes the cancel action
        // and positiveAction the confirm action.
        CommonTipDialog(
            activity,
            title = activity.getString(R.string.tip),
            content = activity.getString(R.string.logout_tip),
            confirmText = activity.getString(R.string.confirm),
            cancelAction = negativeAction,
            confirmAction = positiveAction
        ).show()
    }
}
