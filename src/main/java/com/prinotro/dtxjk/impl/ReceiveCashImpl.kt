package com.prinotro.dtxjk.impl

import androidx.fragment.app.FragmentActivity
import com.prinotro.dtxjk.dialog.ReceiveCashDialog
import com.yb.basic.ktx.launchInLifecycleScope
import com.yb.common.bean.sumRewardNum
import com.yb.common.constant.RewardTypeEnum
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.interfaces.PayServiceLocator
import com.yb.common.interfaces.PermissionTipShower
import com.yb.common.util.AppSuperRedCore

class ReceiveCashImpl : PermissionTipShower {

    override fun showReceiveCashDialog(activity: FragmentActivity) {
        ReceiveCashDialog(
            where = activity,
            onClickReceiveCash = {
                watchVideoAd(this, activity)
            }, onClickWatchAd = {
                openWithdrawPage(activity)
            }
        ).show()
    }

    private fun openWithdrawPage(activity: FragmentActivity) {
        AppSuperRedCore.showLimitedSuperRedDialog(
            activity = activity,
            scene = SuperRedSceneEnum.LIMITED_TIME_WITHDRAW,
            pid = "super001",
            category = WithdrawTypeEnum.LIMITED_TIME_WITHDRAW
        )
    }

    private fun watchVideoAd(
        dialog: ReceiveCashDialog,
        activity: FragmentActivity
    ) {
        // The work is tied to the activity lifecycle, so destroying the activity cancels the whole
        // sequence, even midway.
        activity.launchInLifecycleScope {
            // A null result ends the flow with no reward, and the receive-cash dialog stays open.
            val watchVideoAdVo = AdSdkCoreLocator.adSdkCore.watchVideoAd(
                activity = activity,
                videoAdType = VideoAdTypeEnum.RECEIVE_CASH,
                adSceneRoute = "rv003"
            ) ?: return@launchInLifecycleScope
            val congratulationReward = PayServiceLocator.payService
            // Suspends until the user closes the reward dialog. The amounts passed on afterwards
            // are the ones the dialog returns, not the summed ad rewards.
            val (goldCoin, money, autoAward) = congratulationReward.showCongratulationRewardDialog(
                context = dialog.context,
                goldCoin = watchVideoAdVo.sumRewardNum(RewardTypeEnum.GOLD_COIN),
                money = watchVideoAdVo.sumRewardNum(RewardTypeEnum.MONEY)
            ) // 展示恭喜奖励弹窗
            // Runs only after the reward dialog has returned. The dismissed dialog's context is
            // still used below to show the animation.
            dialog.dismiss()
            congratulationReward.showCongratulationRewardAnim(dialog.context, goldCoin, money) // 播放奖励动画
            // Runs only after the animation finishes and its one-second pause. The auto-award flag
            // from the reward dialog is passed through unchanged.
            AppSuperRedCore.checkTriggerLimitWithdrawSuperRedByType(
                watchVideoAdVo,
                activity,
                autoAward
            )
        }
    }


}
