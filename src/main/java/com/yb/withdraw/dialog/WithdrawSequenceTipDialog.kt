/*
 * Tip dialog about withdrawal order with static content, created with a fixed tag and no API
 * timer. Both the close icon and the operation button only dismiss it.
 */
package com.yb.withdraw.dialog

import android.content.Context
import com.yb.basic.base.BaseAppDialog
import com.yb.withdraw.databinding.DialogWithdrawSequenceTipBinding
import com.misano.lib.ktx.widget.setOnThrottledClickListener

/**
 * 提现顺序
 */
class WithdrawSequenceTipDialog(context: Context) :
    BaseAppDialog<DialogWithdrawSequenceTipBinding>(
        context,
        tag = "native007",
        useApiTimer = false
    ) {
    /**
     * The layout content is static, so view and data setup stay empty.
     */
    override fun initView() {

    }

    override fun initData() {

    }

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
