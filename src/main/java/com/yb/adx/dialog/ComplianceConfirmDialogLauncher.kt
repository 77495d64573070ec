/*
 * Implements ComplianceService by showing a new ComplianceConfirmDialog on the given Activity,
 * reordering the actions into the dialog's positive-then-negative order.
 */
package com.yb.adx.dialog

import android.app.Activity
import api.ComplianceService

/**
 * 合规弹窗启动器
 */
class ComplianceConfirmDialogLauncher : ComplianceService {

    override fun show(
        activity: Activity,
        negativeAction: () -> Unit,
        positiveAction: () -> Unit,
    ) {
        ComplianceConfirmDialog(activity, positiveAction, negativeAction).show()
    }
}
