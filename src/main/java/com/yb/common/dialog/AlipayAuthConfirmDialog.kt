/*
 * Shows an Alipay authorization confirmation dialog. It highlights two keywords in the description
 * and turns the user and privacy agreement names in the protocol text into clickable links.
 * Confirming only works after the agreement selector is ticked. It then runs authBlock in the
 * lifecycle scope, and only a true result reports true through resultBlock and dismisses the
 * dialog. Closing reports false.
 */
package com.yb.common.dialog

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.ktx.launchInLifecycleScope
import com.yb.basic.ktx.log
import com.yb.common.R
import com.yb.common.databinding.DialogAlipayAuthConfirmBinding
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.text.setSpanForText
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.lib.ktx.widget.toggleSelected
import span.LinkClickableSpan

/**
 * 支付宝授权确认提示对话框
 */
class AlipayAuthConfirmDialog(
    context: Context,
    private val resultBlock: (Boolean) -> Unit,
    private val authBlock: suspend (AlipayAuthConfirmDialog) -> Boolean
) : BaseAppDialog<DialogAlipayAuthConfirmBinding>(context) {

    /**
     * Both keyword highlights use the same blue and are applied one after the other to the
     * description string.
     */
    override fun initData() {
        val colorBlue = Color.parseColor("#00AFFF")
        binding.tvAlipayDesc.text =
            getString(R.string.alipay_auth_confirm_desc).highlightKeyword(
                getString(R.string.alipay_auth_confirm_desc_highlight_1),
                colorBlue
            ).highlightKeyword(
                getString(R.string.alipay_auth_confirm_desc_highlight_2),
                colorBlue
            )
    }

    override fun initView() {
        // Without LinkMovementMethod, the clickable spans added below would not receive taps.
        binding.tvAuthProtocol.movementMethod = LinkMovementMethod.getInstance()
        highlightUserAgreement()
        highlightPrivacyAgreement()
    }

    /**
     * 授权协议文案中用户协议链接高亮设置
     */
    private fun highlightUserAgreement() {
        val clickableUserAgreement =
            LinkClickableSpan(getString(R.string.protocol_user_agreement))
        // This reads the current text back from the view, so the privacy span added next is
        // layered onto text that already carries this span.
        val content = binding.tvAuthProtocol.text.setSpanForText(
            clickableUserAgreement,
            getString(R.string.launcher_protocol_user_agreement_name)
        )
        binding.tvAuthProtocol.text = content
    }

    private fun highlightPrivacyAgreement() {
        val clickablePrivacyAgreement =
            LinkClickableSpan(getString(R.string.protocol_privacy_agreement))
        val content = binding.tvAuthProtocol.text.setSpanForText(
            clickablePrivacyAgreement,
            getString(R.string.launcher_protocol_privacy_agreement_name)
        )
        binding.tvAuthProtocol.text = content
    }

    override fun initListener() {
        binding.ivClose.setOnThrottledClickListener {
            resultBlock.invoke(false)
            dismiss()
        }

        binding.ivAuthSelector.setOnThrottledClickListener {
            it.toggleSelected()
        }

        binding.ivOperation.setOnThrottledClickListener {
            // Without the agreement ticked, the tap only logs the hint and returns, and authBlock
            // never runs.
            if (!binding.ivAuthSelector.isSelected) {
                getString(R.string.third_auth_protocol_read_first).log()
                return@setOnThrottledClickListener
            }
            launchInLifecycleScope {
                val success = authBlock.invoke(this@AlipayAuthConfirmDialog)
                // If authBlock returns false, resultBlock is not called and the dialog stays open
                // for another try.
                if (success) {
                    resultBlock.invoke(true)
                    dismiss()
                }
            }
        }
    }
}
