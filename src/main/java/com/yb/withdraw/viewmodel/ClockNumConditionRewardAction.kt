/*
 * Tip-dialog callback that plays a rewarded video ad in the view model's scope and, when a result
 * comes back, passes it to AppSuperRedCore's withdraw trigger check.
 */
package com.yb.withdraw.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.interfaces.AdSdkCoreLocator
import com.yb.common.util.AppSuperRedCore
import com.yb.withdraw.dialog.WithdrawConditionTipDialog
import kotlinx.coroutines.launch

internal class ClockNumConditionRewardAction(
    private val model: WithdrawViewModel,
    private val activity: FragmentActivity
) : (WithdrawConditionTipDialog) -> Unit {

    override fun invoke(dialog: WithdrawConditionTipDialog) {
        // viewModelScope cancels this request if the view model is cleared; the dialog stays open.
        model.viewModelScope.launch {
            val videoAdVo = AdSdkCoreLocator.getAdSdkCore().watchVideoAd(
                activity = activity,
                type = VideoAdTypeEnum.WITHDRAW_CLOCK,
                adKey = "rv009",
            )
            // A null result means no ad outcome to report, so the check is skipped.
            if (videoAdVo != null) {
                with(AppSuperRedCore) { videoAdVo.checkTriggerLimitWithdrawSuperRed(activity) }
            }
        }
    }

}
