/*
 * Shows a tip dialog whose caller-supplied content is parsed as HTML into a scrollable text view;
 * both the close icon and the operation button only dismiss it.
 */
package com.prinotro.dtxjk.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import androidx.core.text.HtmlCompat
import com.prinotro.dtxjk.databinding.DialogUnfreezeTipBinding
import com.yb.basic.base.BaseAppDialog
import com.misano.lib.ktx.widget.setOnThrottledClickListener

/**
 * 解冻提示弹框
 */
class UnfreezeTipDialog(
    context: Context,
    private val content: String,
) : BaseAppDialog<DialogUnfreezeTipBinding>(context) {

    override fun initView() {
        // This movement method lets long tip text scroll inside the TextView.
        binding.tvTipContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun initData() {

        // Compact mode parses the content as HTML, so tags in it are rendered rather than shown.
        binding.tvTipContent.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun initListener() {
        binding.run {
            ivClose.setOnThrottledClickListener { dismiss() }
            tvOperation.setOnThrottledClickListener { dismiss() }
        }
    }

}
