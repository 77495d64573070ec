/*
 * Dialog that runs a timed sequence each time it shows: first paying, then success, then it closes
 * itself.
 */
package com.yb.withdraw.dialog

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.yb.basic.base.BaseAppDialog
import com.yb.withdraw.databinding.DialogWithdrawSuccessBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WithdrawSuccessDialog protected constructor() :
    BaseAppDialog<DialogWithdrawSuccessBinding>(null, 0, null, false) {

    /**
     * The field starts at 0f and nothing here reassigns it.
     */
    private var widthRatio = 0f

    /**
     * The paying group shows for 3 s. The success group then replaces it for 3 s more before
     * dismiss. Because the delays run in lifecycleScope, they stop if that scope is cancelled.
     */
    fun startAnim() {
        lifecycleScope.launch {
            binding.groupPaying.visibility = View.VISIBLE
            delay(3000)
            binding.groupSuccess.visibility = View.VISIBLE
            binding.groupPaying.visibility = View.GONE
            delay(3000)
            dismiss()
        }
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {

    }

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        // Starting from onShow means every showing restarts the sequence.
        startAnim()
    }

    /**
     * The base dialog reads its width ratio from this override, which returns widthRatio.
     */
    override fun getWidthRatio(): Float {
        return widthRatio
    }

}
