/*
 * Implements PermissionTipShower by opening a ReceiveCashDialog with two routes: a rewarded video,
 * or a limited-time super red withdraw dialog. The video route runs in the activity's lifecycle
 * scope. It watches the ad, then shows the reward through PayServiceLocator.payService and
 * dismisses the cash dialog. It then plays the reward animation and finally checks whether the
 * limited withdraw super red should trigger.
 */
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
import com.yb.common.util.AppSuperRedCore.checkTriggerLimitWithdrawSuperRed

class ReceiveCashImpl : PermissionTipShower {

    override fun showPermissionTip(activity: FragmentActivity) {
        ReceiveCashDialog(
            context = activity,
            videoAdBlock = {
                watchVideoAd(it, activity)
            }, superRedBlock = {
                openWithdrawPage(activity)
            }
        ).show()
    }

    private fun openWithdrawPage(activity: FragmentActivity) {
        AppSuperRedCore.showLimitedSuperRedDialog(
            activity = activity,
            sceneType = SuperRedSceneEnum.LIMITED_TIME_WITHDRAW,
            adKey = "super001",
            autoWithdrawType = WithdrawTypeEnum.LIMITED_TIME_WITHDRAW
        )
    }

    private fun watchVideoAd(
        dialog: ReceiveCashDialog,
        activity: FragmentActivity
    ) {
        // If watchVideoAd returns null, the coroutine returns at once and the cash dialog stays
        // open.
        activity.launchInLifecycleScope {
            val watchVideoAdVo = AdSdkCoreLocator.adSdkCore.watchVideoAd(
                activity = activity,
                type = VideoAdTypeEnum.RECEIVE_CASH,
                adKey = "rv003"
            ) ?: return@launchInLifecycleScope
            val congratulationReward = PayServiceLocator.payService
            // Sums the gold and money from the ad result by reward type. It destructures the
            // amounts the reward dialog reports plus its flag, which goes to the super red check
            // as autoAward.
            val (goldCoin, money, autoAward) = congratulationReward.loadRewardAd(
                dialog.context,
                watchVideoAdVo.sumRewardNum(RewardTypeEnum.GOLD_COIN),
                watchVideoAdVo.sumRewardNum(RewardTypeEnum.MONEY)
            ) // 展示恭喜奖励弹窗
            // Dismisses the cash dialog only after the reward dialog resumes; its context is still
            // used for the animation call that follows.
            dialog.dismiss()
            congratulationReward.loadInterstitialAd(dialog.context, goldCoin, money) // 播放奖励动画
            watchVideoAdVo.checkTriggerLimitWithdrawSuperRed(activity, autoAward)
        }
    }


}
