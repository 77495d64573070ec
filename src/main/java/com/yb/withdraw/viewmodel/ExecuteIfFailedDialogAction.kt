/*
 * Serves as the failure callback for a withdraw condition dialog. It launches a coroutine that
 * plays a reward video and passes the summed gold-coin and money rewards to the pay service's
 * reward and interstitial loads. It then runs the super-red withdraw trigger check.
 */
package com.yb.withdraw.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.yb.common.bean.sumRewardNum
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.interfaces.PayServiceLocator
import com.yb.common.util.AppSuperRedCore
import com.yb.withdraw.dialog.WithdrawConditionTipDialog
import kotlinx.coroutines.launch

/**
 * [WithdrawViewModel.VideoAdNumCondition] 的 executeIfFailed 中传入 [WithdrawConditionTipDialog] 的回调。
 */
internal class ExecuteIfFailedDialogAction(
    private val viewModel: WithdrawViewModel,
    private val activity: FragmentActivity
) : (WithdrawConditionTipDialog) -> Unit {

    override fun invoke(dialog: WithdrawConditionTipDialog) {
        // The coroutine runs in viewModelScope, so it is cancelled with the view model. A null
        // result from watchVideoAd ends it early and leaves the dialog open.
        viewModel.viewModelScope.launch {
            val vo = AdSdkCoreLocator.getAdSdkCore().watchVideoAd(activity, VideoAdTypeEnum.RECEIVE_CASH, "rv010") ?: return@launch
            val adLoader = PayServiceLocator.getPayService()
            val goldCoin = vo.sumRewardNum(RewardTypeEnum.GOLD_COIN)
            val money = vo.sumRewardNum(RewardTypeEnum.MONEY)
            val triple = adLoader.loadRewardAd(dialog.context, goldCoin, money)
            dialog.dismiss()
            // The first two parts of loadRewardAd's triple feed the interstitial, and the third
            // feeds the super-red check.
            adLoader.loadInterstitialAd(dialog.context, triple.first, triple.second)
            with(AppSuperRedCore) { vo.checkTriggerLimitWithdrawSuperRed(activity, triple.third) }
        }
    }
}
