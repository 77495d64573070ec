/*
 * Shows a static guide dialog for the limited-time withdrawal. The first step line gets two
 * keyword highlights in the app color, and the third step line has the configured display amount
 * formatted into it. Both the close icon and the action button only dismiss it.
 */
package com.prinotro.dtxjk.dialog

import android.content.Context
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.DialogLimitedTimeWithdrawGuideBinding
import com.yb.basic.base.BaseAppDialog
import com.yb.common.helper.getGlobalConfigHelper
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import appinit.AppContextHolder

class LimitedTimeWithdrawGuideDialog(context: Context):BaseAppDialog<DialogLimitedTimeWithdrawGuideBinding>(context){
    override fun initView() {
        val highColor = AppContextHolder.getColor(R.color.common_color_app)
        // The middle and suffix strings are passed as keywords to highlight in the step-one prefix
        // text, chained so that both use the same app color.
        val tvStepFirst = getString(R.string.withdraw_limited_time_step_1_prefix).highlightKeyword(
            getString(R.string.withdraw_limited_time_step_1_middle),
            highColor
        ).highlightKeyword(
            getString(R.string.withdraw_limited_time_step_1_suffix),
            color = highColor
        )
        binding.tvStepFirst.text = tvStepFirst
    }

    override fun initData() {
        val stepAmount = getGlobalConfigHelper().getDisplayText()
        val tvStepThird = getString(R.string.withdraw_limited_time_step_3, stepAmount)
        binding.tvStepThird.text = tvStepThird
    }

    override fun initListener() {
        binding.run {
            ivClose.setOnThrottledClickListener {
                dismiss()
            }

            tvOperation.setOnThrottledClickListener{
                dismiss()
            }
        }
    }
}
