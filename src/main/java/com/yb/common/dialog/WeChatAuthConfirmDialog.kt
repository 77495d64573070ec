/*
 * Presents a WeChat authorization confirmation. initView makes the agreement names in the protocol
 * text clickable, and the selector icon flips its own selected state. The operation icon calls
 * authBlock, with this dialog as receiver, only while the selector is selected; otherwise it logs
 * a read-the-protocol reminder. The close icon dismisses the dialog.
 */
package com.yb.common.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.ktx.logD
import com.yb.common.R
import com.yb.common.databinding.DialogWeChatAuthConfirmBinding
import com.misano.lib.ktx.text.setSpanForText
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.lib.ktx.widget.toggleSelected
import span.LinkClickableSpan

// 微信授权确认弹窗
class WeChatAuthConfirmDialog(
    context: Context,
    private val authBlock: WeChatAuthConfirmDialog.() -> Unit
) : BaseAppDialog<DialogWeChatAuthConfirmBinding>(context) {
    override val items get() = listOf(binding.ivClose)

    override fun initData() {}

    override fun initListener() {
        binding.ivClose.setOnThrottledClickListener { dismiss() }
        binding.ivAuthSelector.setOnThrottledClickListener { it.toggleSelected() }
        binding.ivAuthOperation.setOnThrottledClickListener {
            // The selector's isSelected flag is the only consent record, flipped on each throttled
            // tap. Nothing here dismisses the dialog, so it stays open after authBlock runs unless
            // authBlock closes it.
            if (binding.ivAuthSelector.isSelected) {
                authBlock(this@WeChatAuthConfirmDialog)
            } else {
                getString(R.string.third_auth_protocol_read_first).logD()
            }
        }
    }

    override fun initView() {
        // Without this movement method, the ClickableSpan links applied below would not receive
        // taps.
        binding.tvAuthProtocol.movementMethod = LinkMovementMethod.getInstance()
        setupUserAgreementLink()
        setupPrivacyLink()
    }

    private fun setupUserAgreementLink() {
        val span = LinkClickableSpan(getString(R.string.protocol_user_agreement))
        binding.tvAuthProtocol.text = binding.tvAuthProtocol.text.setSpanForText(
            span = span,
            target = getString(R.string.launcher_protocol_user_agreement_name)
        )
    }

    private fun setupPrivacyLink() {
        val span = LinkClickableSpan(getString(R.string.protocol_privacy_agreement))
        // This reads the text left by setupUserAgreementLink, so the two setup calls work on the
        // same evolving text.
        binding.tvAuthProtocol.text = binding.tvAuthProtocol.text.setSpanForText(
            span = span,
            target = getString(R.string.launcher_protocol_privacy_agreement_name)
        )
    }
}
