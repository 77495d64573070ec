/*
 * Tip dialog for a withdrawal condition that shows a caller-supplied title, progress and operation
 * label, plus a fixed content line. The suffix of that line is colored and bolded. The caller can
 * refresh the progress text while the dialog is open through updateProgress. Close runs cancel and
 * then dismisses. The operation button hands the dialog to action and does not dismiss, so the
 * callback decides what follows.
 */
package com.yb.withdraw.dialog

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import com.yb.basic.base.BaseAppDialog
import com.yb.withdraw.R
import com.yb.withdraw.databinding.DialogWithdrawConditionTipBinding
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.text.setSpanForText
import com.misano.lib.ktx.widget.setOnThrottledClickListener

class WithdrawConditionTipDialog(
    context: Context,
    private val title: CharSequence,
    private val progress: CharSequence,
    private val operation: CharSequence,
    private val hasCondition: Boolean,
    private val action: (dialog: WithdrawConditionTipDialog) -> Unit,
    private val cancel: () -> Unit = {},
    tag: String? = null
) : BaseAppDialog<DialogWithdrawConditionTipBinding>(context, tag = tag, useApiTimer = false) {
    // Replaces the progress text that initData first set from the constructor argument.
    fun updateProgress(progress: CharSequence) {
        binding.tvConditionProgress.text = progress
    }

    override fun initView() {

    }

    override fun initData() {
        binding.apply {
            tvDialogTitle.text = title
            tvConditionProgress.text = progress
            tvOperation.text = operation
            val suffix = getString(R.string.launch_withdraw_tip_content_suffix)
            // The prefix and suffix strings are joined. highlightKeyword then colors the suffix
            // and setSpanForText bolds it, and both calls find it by matching the suffix text.
            tvConditionContent.text = getString(R.string.launch_withdraw_tip_content_prefix)
                .plus(suffix)
                .highlightKeyword(
                    suffix, context.getColor(R.color.color_withdraw_highlight_EA0000)
                ).setSpanForText(StyleSpan(Typeface.BOLD), target = suffix)
        }
    }

    override fun initListener() {
        binding.apply {
            ivClose.setOnThrottledClickListener {
                // Cancel runs before dismiss, so the callback runs while the dialog is still
                // showing.
                cancel()
                dismiss()
            }
            ivOperation.setOnThrottledClickListener {
                // Passing the dialog itself lets the callback call updateProgress or dismiss it.
                action(this@WithdrawConditionTipDialog)
            }
        }
    }
}
