/*
 * Shows a title, a content text and a confirm button, with an optional cancel button. Each button
 * runs its callback and then dismisses. Text is bound in initData.
 */
package com.yb.common.dialog

import android.content.Context
import android.view.View
import com.yb.basic.R
import com.yb.basic.base.BaseAppDialog
import com.yb.common.databinding.DialogCommonTipBinding
import com.misano.lib.ktx.widget.setCompoundDrawablesRes
import com.misano.lib.ktx.widget.setOnThrottledClickListener

/**
 * Aliases default to each other. cancelCallback falls back to cancelAction, which falls back to
 * onCancel, and confirm works the same way. A caller may pass any one name, and the later-declared
 * parameter wins if several are given.
 */
class CommonTipDialog(
    context: Context,
    private val title: CharSequence = context.getString(R.string.common_tip),
    content: CharSequence = "",
    private val cancelText: CharSequence = context.getString(R.string.common_cancel),
    private val confirmText: CharSequence = context.getString(R.string.common_confirm),
    private val hideCancel: Boolean = false,
    private val gravity2: Int = 0,
    cancelable: Boolean = true,
    tag: String? = null,
    // The other names the callers give the content and the two actions.
    contentText: CharSequence = content,
    onCancel: () -> Unit = {},
    cancelAction: () -> Unit = onCancel,
    onConfirm: () -> Unit = {},
    confirmAction: () -> Unit = onConfirm,
    private val cancelCallback: () -> Unit = cancelAction,
    private val confirmCallback: () -> Unit = confirmAction,
) :
    BaseAppDialog<DialogCommonTipBinding>(
        context = context,
        cancelable = cancelable,
        tag = tag
    ) {

    override val widthRatio: Float = 328f / 375
    // Taken from contentText, which defaults to the content parameter, so either name fills the
    // body text.
    private val content: CharSequence = contentText

    override fun initView() {
    }

    override fun initListener() {
        // The callback runs before dismiss on both buttons.
        binding.tvOperationCancel.setOnThrottledClickListener {
            cancelCallback.invoke()
            dismiss()
        }
        binding.tvOperationConfirm.setOnThrottledClickListener {
            confirmCallback.invoke()
            dismiss()
        }
    }

    override fun initData() {
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvOperationCancel.text = cancelText
        binding.tvOperationConfirm.text = confirmText
        // gravity2 is used as the start drawable resource of the confirm button, not as a gravity.
        binding.tvOperationConfirm.setCompoundDrawablesRes(start = gravity2)

        binding.tvOperationCancel.visibility = if (hideCancel) View.GONE else View.VISIBLE
    }
}
