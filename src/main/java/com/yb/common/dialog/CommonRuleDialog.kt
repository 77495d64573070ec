/*
 * Shows a generic rule dialog. The content string is parsed as HTML in compact mode into a
 * scrollable text view. Title and button text default to string resources. Both the close icon and
 * the operation button only dismiss it and report no result.
 */
package com.yb.common.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import androidx.core.text.HtmlCompat
import com.yb.basic.R
import com.yb.basic.base.BaseAppDialog
import com.yb.common.databinding.DialogCommonRuleBinding
import com.misano.lib.ktx.widget.setOnThrottledClickListener

/**
 * 通用规则说明对话框
 */
class CommonRuleDialog(
    context: Context,
    private val title: String = context.getString(R.string.common_activity_rule),
    private val content: String,
    private val operation: String = context.getString(R.string.common_known_it),
    tag: String? = null
) : BaseAppDialog<DialogCommonRuleBinding>(context, tag = tag) {

    override val widthRatio: Float = 0.74666667f

    override fun initData() {
        binding.tvTitle.text = title
        binding.tvContent.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // ScrollingMovementMethod lets long rule text scroll inside the text view.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvOperation.text = operation
    }

    override fun initView() {}

    override fun initListener() {
        binding.ivClose.setOnThrottledClickListener { dismiss() }
        binding.ivOperation.setOnThrottledClickListener { dismiss() }
    }
}
