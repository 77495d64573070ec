/*
 * Click handler that reads the current info at click time and routes to the SuperRedSdk action for
 * its stage: video ad, app experience, reward, or dismissal.
 */
package com.yb.red.core

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.yb.red.constant.SuperRedStage
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import com.yb.basic.util.FeatureToggle as LogConfig
import r4.SuperRedDialogCreator

/**
 * 对话框标签按钮点击逻辑（按阶段处理）
 */
internal class PrimaryDialogStageClick(
    private val activity: FragmentActivity,
    private val thisApply: ISuperRedPrimaryDialog,
    private val dialogCreator: SuperRedDialogCreator
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Info is fetched on each click rather than captured at construction, so the branch
        // follows the latest stage; a null result means no action.
        val info = SuperRedSdk.callGetCurrentInfo() ?: return
        if (LogConfig.isDebug()) {
            Log.d("SuperRed", "阶段：${info.stage}")
        }
        // Unlike InitPrimaryDialogClick, which treats every stage at or above COMPLETE alike, this
        // matches COMPLETE exactly; any unlisted stage does nothing.
        when (info.stage) {
            SuperRedStage.VIDEO_AD -> {// 视频广告
                SuperRedSdk.callShowSuperRedVideoAd(SuperRedSdk, activity, thisApply, info)
            }

            SuperRedStage.EXPERIENCE -> {// 体验应用
                SuperRedSdk.callExperienceInstalledApp(SuperRedSdk, activity, thisApply, info)
            }

            SuperRedStage.AVAILABLE -> {// 直接领取奖励
                SuperRedSdk.callReceiveReward(SuperRedSdk, thisApply, info, dialogCreator)
            }

            SuperRedStage.COMPLETE -> {// 已完成，关闭弹框
                SuperRedSdk.callDismissDialog(SuperRedSdk, thisApply)
            }

            else -> {}
        }
    }
}
