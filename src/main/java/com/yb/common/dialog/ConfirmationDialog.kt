/*
 * Shows the launcher protocol warning with fixed texts from string resources. Confirm only closes
 * the dialog. Cancel exits the whole app through AppManager.
 */
package com.yb.common.dialog

import android.view.View
import com.yb.basic.base.BaseAppDialog
import com.yb.common.R
import com.yb.common.databinding.DialogLauncherProtocolBinding
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.utils.AppManager

class ConfirmationDialog protected constructor(context: android.content.Context) : BaseAppDialog<DialogLauncherProtocolBinding>(context, 0, null, false) {
    override var widthRatio: Float = 0F
    override var dimAmount: Float = 0F

    override val items: List<View>
        get() = emptyList()

    override fun initData() {

    }

    override fun initListener() {
        binding.tvOperationConfirm.setOnThrottledClickListener {
            dismiss()
        }
        binding.tvOperationCancel.setOnThrottledClickListener {
            // The dialog is not dismissed here, because exitApp ends the app.
            AppManager.getInstance().exitApp()
        }
    }

    /**
     * The texts are set here rather than in initData. initData is left empty.
     */
    override fun initView() {
        binding.tvDialogTitle.text = context.getString(R.string.launcher_protocol_warning_title)
        binding.tvDialogContent.text = context.getString(R.string.launcher_protocol_warning_content)
        binding.tvOperationConfirm.text = context.getString(R.string.launcher_protocol_warning_think)
        binding.tvOperationCancel.text = context.getString(R.string.launcher_protocol_warning_exit)
    }
}
