/*
 * Presents the newbie welfare reward dialog. The configured amount is shown enlarged, and tapping
 * the background plays a rewarded video; a countdown can also trigger that tap on its own. Once a
 * video result arrives, user info is refreshed, the dialog closes, and the result goes either to
 * auto-withdrawal or to the reward and super red checks. The countdown and the background click
 * share timerJob, and the click cancels it first.
 */
package com.prinotro.dtxjk.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.DialogNewbieWelfareBinding
import com.yb.adx.core.AdSdkCore
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.ktx.launchInLifecycleScopeWithDefaults
import com.yb.common.bean.isInvokeWithdraw
import com.yb.common.bean.sumRewardNum
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.helper.getGlobalConfigHelper
import com.yb.common.interfaces.getAdSdkCore
import com.yb.common.interfaces.getPayService
import com.yb.common.interfaces.getShareService
import com.yb.common.interfaces.getUserService
import com.yb.common.util.AppSuperRedCore
import com.yb.common.util.AppSuperRedCore.checkTriggerLimitWithdrawSuperRed
import com.yb.common.util.SoundPlayerUtil
import com.misano.lib.flow.timerDown
import com.misano.lib.ktx.text.setSpanForText
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import config.ApiConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Whether the dialog is cancelable follows the debug flag from ApiConfig.
 */
class NewbieWelfareDialog(context: Context) : BaseAppDialog<DialogNewbieWelfareBinding>(context, cancelable = ApiConfig.getInstance().isDebug()) {
    /**
     * Holds the running countdown so that a click or a restart can cancel it. It is null while no
     * countdown runs.
     */
    private var timerJob: Job? = null
    override fun initView() {}

    override fun initData() {
        val rewardMoney = getGlobalConfigHelper().getDisplayText()
        val amountText =
            getString(R.string.newbie_welfare_reward_prefix, rewardMoney)
                .setSpanForText(
                    RelativeSizeSpan(1.8333334f),
                    rewardMoney
                )
        binding.tvAmount.text = amountText
    }

    override fun initListener() {
        binding.run {
            ivClose.setOnThrottledClickListener {
                dismiss()
            }

            ivDialogBg.setOnThrottledClickListener {
                // Stopping the countdown first keeps it from firing another click while the video
                // flow runs. This also covers the click the timer itself performs at zero.
                timerJob?.cancel()
                timerJob = null
                binding.tvTimer.visibility = View.INVISIBLE
                watchVideo()
            }
        }
    }

    override fun onShow(dialog: DialogInterface) {
        super.onShow(dialog)

        SoundPlayerUtil.playSound(context, R.raw.boga)

        // The countdown starts only when the ad SDK reports it is not compliant. Otherwise the
        // video plays only after a user tap.
        if (!AdSdkCore.isCompliant()) {
            startTimer()
        }
    }


    // Counts down and triggers the reward click once the countdown reaches zero.
    private fun startTimer() {
        timerJob?.cancel()
        timerJob = null
        val countdownSeconds = getGlobalConfigHelper().getRewardInterval()
        // A zero or negative interval turns the countdown off, and the timer text stays as laid
        // out.
        if (countdownSeconds <= 0) {
            return
        }
        val timerFlow = timerDown(countdownSeconds)
        timerJob = lifecycleScope.launch {
            timerFlow.collect { time ->
                binding.tvTimer.text =
                    getString(R.string.limited_time_gift_banner_timer, time)
                // At zero the timer reuses the background click path, whose listener cancels this
                // job and starts the video.
                if (time <= 0) {
                   binding.ivDialogBg.performClick()
                }
            }
        }
    }

    private fun watchVideo() {
        val activity = getActivity() as? FragmentActivity ?: return
        activity.launchInLifecycleScopeWithDefaults {
            val adSdkCore = getAdSdkCore()
            val vo = adSdkCore.watchVideoAd(
                activity = activity,
                type = VideoAdTypeEnum.NEWBIE_WELFARE_NEW,
                adKey = "rv006"
            ) ?: return@launchInLifecycleScopeWithDefaults
            getUserService().requestUserInfo()
            dismiss()
            // When the result calls for withdrawal, auto-withdrawal runs instead of the coin and
            // money reward step.
            if (vo.isInvokeWithdraw()) {
                getShareService().checkAutoWithdraw(activity, WithdrawTypeEnum.NEWBIE_WELFARE, 0)
                return@launchInLifecycleScopeWithDefaults
            }
            val goldCoin = vo.sumRewardNum(RewardTypeEnum.GOLD_COIN)
            val money = vo.sumRewardNum(RewardTypeEnum.MONEY)
            val rewardResultQuad = getPayService().loadRewardAd(context, goldCoin, money)
            // Only the third element of the loadRewardAd result is used. It is converted to Int
            // and passed to the limit-withdraw super red check.
            val sumRedPackage = rewardResultQuad.third.toInt()
            (activity as? FragmentActivity)?.let {
                vo.checkTriggerLimitWithdrawSuperRed(it, sumRedPackage)
            }
        }
    }
}
