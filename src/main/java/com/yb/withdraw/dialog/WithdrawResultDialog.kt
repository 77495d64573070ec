/*
 * Result dialog shown after a withdrawal, styled for either the Alipay or the wx channel through
 * isAlipay. Showing it plays a sound. initData starts collecting the user info flow to fill the
 * avatar and nickname, and shows the amount converted from cents. Close only dismisses. The
 * operation button opens the unfreeze red packet route and then dismisses.
 */
package com.yb.withdraw.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.yb.basic.base.BaseAppDialog
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.util.AppRouter
import com.yb.common.util.SoundPlayerUtil
import com.yb.withdraw.R
import com.yb.withdraw.databinding.DialogWithdrawResultBinding
import com.misano.lib.ktx.widget.setImageRes
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import conditional.select
import conditional.selectText
import resources.formatAmount
import coil.load
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.yb.basic.R as BasicR

internal class WithdrawResultDialog(
    context: Context,
    private val isAlipay: Boolean,
    private val amountCents: Int
) : BaseAppDialog<DialogWithdrawResultBinding>(context, useApiTimer = false) {

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)
        // The sound plays after the base onShow has run.
        SoundPlayerUtil.playSound(context, R.raw.voice_withdraw_result)
    }

    override fun initData() {
        val userInfoFlow = UserServiceLocator.getUserService().getUserInfoFlow()
        // The collection stays active in lifecycleScope, so each user emission reloads the avatar
        // and nickname until that scope is cancelled.
        lifecycleScope.launch {
            userInfoFlow.collect { user ->
                val ivHeadAvatar = binding.ivHeadAvatar
                ivHeadAvatar.load(user.headAvatar) {
                    placeholder(BasicR.drawable.icon_default_avatar)
                    error(BasicR.drawable.icon_default_avatar)
                    // The same view fills both roles. A loaded avatar is cropped, and a failed
                    // load falls back to center-inside for the default avatar.
                    listener(ScaleTypeListener(ivHeadAvatar, ivHeadAvatar))
                }
                binding.tvNickname.text = user.nickname
            }
        }
        // Float division keeps the fraction, so 12345 cents becomes 123.45f before formatting.
        binding.tvAmount.text = (amountCents / 100f).formatAmount()
    }

    override fun initListener() {
        binding.apply {
            ivClose.setOnThrottledClickListener { dismiss() }
            ivOperation.setOnThrottledClickListener {
                AppRouter.openUnfreezeRedPacket()
                dismiss()
            }
        }
    }

    override fun initView() {
        binding.let {
            it.ivIcon.setImageRes(isAlipay.select(R.drawable.icon_withdraw_result_alipay, R.drawable.icon_withdraw_result_wx))
            it.tvChannel.text = isAlipay.selectText(
                getString(R.string.withdraw_result_channel_alipay),
                getString(R.string.withdraw_result_channel_wx)
            )
            // These three views mirror isAlipay in their selected state, so any state-based
            // resources on them follow the channel.
            it.ivTopBoard.isSelected = isAlipay
            it.tvChannel.isSelected = isAlipay
            it.ivOperation.isSelected = isAlipay
        }
    }
}
