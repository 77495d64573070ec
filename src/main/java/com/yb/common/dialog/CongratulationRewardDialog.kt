/*
 * Presents collected coin and cash rewards (cash in fen), with a live progress bar toward a
 * withdrawal threshold and an option to watch a video ad for more. Closing or accepting hands the
 * amounts and a limit-remit flag to completeBlock and dismisses. Watching an ad does not call
 * completeBlock itself: it opens a new instance with the summed rewards and the same
 * completeBlock, then dismisses this one, so the callback comes from whichever instance the user
 * finally closes. Withdrawal progress is redrawn by a collector on each emission of the withdraw
 * config flow.
 */
package com.yb.common.dialog

import android.content.Context
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.ktx.launchInLifecycleScopeWithDefaults
import com.yb.common.R
import com.yb.common.bean.isTriggerLimitRemit
import com.yb.common.bean.sumRewardNum
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.databinding.DialogCongratulationRewardBinding
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WithdrawConfigService
import com.yb.common.interfaces.WithdrawConfigServiceLocator
import com.misano.lib.ktx.text.highlightKeyword
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 恭喜领取金币奖励弹窗
 *
 */
class CongratulationRewardDialog(
    context: Context,
    val coinReward: Int, // 金币奖励
    val moneyReward: Int, // 现金奖励，单位：分
    val completeBlock: (Int, Int, Int) -> Unit, // 参数：金币数量，现金数量，触发限制提现标记
) : BaseAppDialog<DialogCongratulationRewardBinding>(
    context,
    adPosId = "native001",
    needRefreshAd = false
) {
    /**
     * Stays 0 unless the secondary constructor supplies a value; it is passed unchanged to
     * completeBlock.
     */
    private var remitFlag: Int = 0

    constructor(
        context: Context,
        coinReward: Int,
        moneyReward: Int,
        remitFlag: Int,
        completeBlock: (Int, Int, Int) -> Unit,
    ) : this(context, coinReward, moneyReward, completeBlock) {
        // Runs after the primary constructor, so it overrides the 0 default.
        this.remitFlag = remitFlag
    }

    override fun initView() {
        binding.crvMoney.apply {
            isVisible = moneyReward > 0
        }
        binding.crvCoin.isVisible = coinReward > 0
    }

    override fun initListener() {
        // 点击关闭 或者 直接领取
        binding.ivClose.setOnThrottledClickListener {
            // Close and direct receive report the same unchanged amounts; only the video ad path
            // raises them.
            completeBlock.invoke(coinReward, moneyReward, remitFlag)
            dismiss()
        }
        binding.tvDirectReceive.setOnThrottledClickListener {
            completeBlock.invoke(coinReward, moneyReward, remitFlag)
            dismiss()
        }

        // 看视频做的事
        binding.ivVideoAdOperation.setOnThrottledClickListener {
            onClickVideoAdOperation()
        }

        // 监听提现进度变化
        val withdrawConfigFlow = WithdrawConfigServiceLocator.withdrawConfigService.getWithdrawConfigStateFlow()
        // Collection runs in the dialog's lifecycleScope, and every emission re-renders the
        // progress section through WithdrawProgressCollector.
        lifecycleScope.launch {
            withdrawConfigFlow.collect(WithdrawProgressCollector(this@CongratulationRewardDialog))
        }
    }

    override fun initData() {
        binding.crvMoney.setRewardNum(moneyReward)
        binding.crvCoin.setRewardNum(coinReward)
    }

    /**
     * 点击观看视频做的事
     */
    private fun onClickVideoAdOperation() {
        // If watchVideoAd returns null, the block ends early and this dialog stays open unchanged.
        launchInLifecycleScopeWithDefaults {
            // 观看激励视频，双倍领取
            val videoAdVo = AdSdkCoreLocator.adSdkCore.watchVideoAd(
                getActivity(),
                VideoAdTypeEnum.DOUBLE_REWARD,
                "rv002"
            ) ?: return@launchInLifecycleScopeWithDefaults

            val videoGoldCoin = videoAdVo.sumRewardNum(RewardTypeEnum.GOLD_COIN)
            val videoRmbFen = videoAdVo.sumRewardNum(RewardTypeEnum.MONEY)
            // Keeps this dialog's flag unless the ad result reports a triggered limit, in which
            // case the ad's flag replaces it.
            val remitFlag = if (videoAdVo.isTriggerLimitRemit()) {
                videoAdVo.triggerLimitRemitFlag
            } else this@CongratulationRewardDialog.remitFlag

            // Rewards accumulate across ads, e.g. 100 coins plus a 100-coin ad reward opens a
            // dialog showing 200.
            CongratulationRewardDialog(
                context,
                coinReward = coinReward + videoGoldCoin,
                moneyReward = moneyReward + videoRmbFen,
                remitFlag = remitFlag,
                completeBlock = completeBlock
            ).show()
            dismiss()
        }
    }

    /**
     * 提现进度收集器
     *
     * @param dialog CongratulationRewardDialog
     */
    private class WithdrawProgressCollector(private val dialog: CongratulationRewardDialog) :
        FlowCollector<WithdrawConfigService.CurrencyConfig> {
        override suspend fun emit(value: WithdrawConfigService.CurrencyConfig) {
            val binding = dialog.binding
            val withdrawProgress = UserServiceLocator.userService.goldCoins
            val requiredCurrency = value.requiredCurrency
            val remainingProgress = requiredCurrency - withdrawProgress
            val highlightColor = Color.parseColor("#EA0000")
            // Max is set before progress so the new progress is not clamped against the previous
            // max.
            binding.pbWithdrawProgress.max = requiredCurrency
            binding.pbWithdrawProgress.progress = withdrawProgress
            // E.g. 300 coins of a 1000 requirement gives 30f, a horizontal bias of 0.3 and 700
            // coins remaining; the percentage is capped at 100.
            val progress = (withdrawProgress * 100f / requiredCurrency).coerceAtMost(100f)
            binding.spaceProgressIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                horizontalBias = withdrawProgress * 1f / requiredCurrency
            }
            val progressHighlightText = "${progress.toInt()}%"
            binding.tvWithdrawProgress.text = dialog.getString(R.string.congratulation_withdraw_progress, progressHighlightText)
                .highlightKeyword(progressHighlightText, highlightColor)
            // Below 100% the tip names the remaining coins and the withdrawal amount, both
            // highlighted with highlightColor; otherwise it shows a fixed completion text.
            binding.tvWithdrawTip.text = if (progress < 100) {
                val remainingText = dialog.getString(R.string.congratulation_withdraw_progress_coin, remainingProgress)
                val amountText = dialog.getString(R.string.congratulation_withdraw_progress_amount, value.withdrawAmount)
                dialog.getString(
                    R.string.congratulation_withdraw_progress_incomplete,
                    remainingText,
                    amountText
                ).highlightKeyword(remainingText, highlightColor)
                    .highlightKeyword(amountText, highlightColor)
            } else {
                dialog.getString(R.string.congratulation_withdraw_progress_complete)
            }
        }
    }

}
