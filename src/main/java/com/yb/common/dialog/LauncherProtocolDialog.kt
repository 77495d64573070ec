/*
 * Shows a non-cancelable launch agreement dialog whose body text carries tappable user-agreement
 * and privacy-policy links. Confirming runs the optional callback and closes the dialog. Declining
 * opens a tip dialog whose cancel action exits the app. initView must set the formatted text
 * before the two link methods run, because each one reads the view's current text, adds one span
 * and writes the result back.
 */
package com.yb.common.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import adloader.AdSdkProvider
import com.yb.basic.base.BaseAppDialog
import com.yb.common.R
import com.yb.common.databinding.DialogLauncherProtocolBinding
import com.misano.lib.ktx.text.setSpanForText
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.utils.AppManager
import span.LinkClickableSpan

/**
 * 启动协议类型弹窗
 */
class LauncherProtocolDialog(
    private val context: Context,
    private val onConfirm: (() -> Unit)?,
) : BaseAppDialog<DialogLauncherProtocolBinding>(context, cancelable = false) {
    override val items: List<Any>
        get() = listOf()

    override val widthRatio: Float
        get() = 0.928f

    override fun initView() {
        binding.tvDialogContent.apply {
            // LinkMovementMethod lets ClickableSpan subclasses receive taps; without it the links
            // are drawn but do nothing when pressed.
            movementMethod = LinkMovementMethod.getInstance()
            // The content resource is a format string that takes the app name as its argument, and
            // the spans are added later on this formatted text.
            text = getString(R.string.launcher_protocol_content, getString(R.string.app_name))
        }

        // Order matters: the privacy span is added to text that already carries the user-agreement
        // span, so both links survive.
        applyUserLink()
        applyPrivacyLink()
    }

    override fun initData() {}

    override fun initListener() {
        binding.tvOperationConfirm.setOnThrottledClickListener {
            // onConfirm may be null, and the dialog still dismisses in that case.
            onConfirm?.invoke()
            dismiss()
        }
        binding.tvOperationCancel.setOnThrottledClickListener {
            // This dialog is not dismissed here. Only the tip dialog's onCancel is wired, and it
            // exits the whole app.
            CommonTipDialog(
                context,
                content = getString(R.string.launcher_protocol_warning_content),
                confirmText = getString(R.string.launcher_protocol_warning_think),
                cancelText = getString(R.string.launcher_protocol_warning_exit),
                onCancel ={
                    AppManager.getInstance().exitApp()
                }
            ).show()
        }
    }

    private fun applyUserLink() {
        val agreement = getString(R.string.protocol_user_agreement)
        val span = UserAgreementSpan(agreement)
        // setSpanForText returns the spanned text rather than changing the view, so the result has
        // to be assigned back to the TextView.
        val applied = binding.tvDialogContent.text.setSpanForText(
            span,
            getString(R.string.launcher_protocol_user_agreement_name)
        )
        binding.tvDialogContent.text = applied
    }

    private fun applyPrivacyLink() {
        val agreement = getString(R.string.protocol_privacy_agreement)
        val span = PrivacyAgreementSpan(agreement)
        val applied = binding.tvDialogContent.text.setSpanForText(
            span,
            getString(R.string.launcher_protocol_privacy_agreement_name)
        )
        binding.tvDialogContent.text = applied
    }

    /**
     * A tap first runs the base link behaviour with the agreement URL, then reports the click
     * through AdSdkProvider.
     */
    private class UserAgreementSpan(url: String) : LinkClickableSpan(url) {
        override fun onClick(widget: View) {
            super.onClick(widget)
            AdSdkProvider.clickLauncherProtocol(true)
        }
    }

    private class PrivacyAgreementSpan(url: String) : LinkClickableSpan(url) {
        override fun onClick(widget: View) {
            super.onClick(widget)
            AdSdkProvider.clickLauncherProtocol(true)
        }
    }
}
