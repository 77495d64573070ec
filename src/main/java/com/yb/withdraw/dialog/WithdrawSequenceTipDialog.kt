package com.yb.withdraw.dialog

import android.content.Context
import com.yb.basic.base.BaseAppDialog
import com.yb.withdraw.databinding.DialogWithdrawSequenceTipBinding
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import config.ApiConfig

/**
 * 提现顺序
 */
class WithdrawSequenceTipDialog(context: Context) :
    BaseAppDialog<DialogWithdrawSequenceTipBinding>(
        context,
        tag = "native007",
        useApiTimer = ApiConfig.getDefault().isShowDialogTimer()
    ) {
    override fun initView() {

    }

    override fun initData() {

    }

    /**
     * Both close and operation only dismiss; the dialog is informational.
     */
    override fun initListener() {
        binding.apply {
            ivClose.setOnThrottledClickListener {
                dismiss()
            }
            ivOperation.setOnThrottledClickListener {
                dismiss()
            }
        }
    }

}
