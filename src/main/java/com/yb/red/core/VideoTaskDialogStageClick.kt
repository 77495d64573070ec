/*
 * Routes clicks on the video task dialog, by current stage, to the video ad, reward, or dismissal
 * action in SuperRedSdk.
 */
package com.yb.red.core

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.yb.red.constant.SuperRedStage
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import com.yb.basic.util.FeatureToggle as LogConfig
import r4.SuperRedDialogCreator

/**
 * 视频任务对话框标签按钮点击逻辑（按阶段处理）
 */
internal class VideoTaskDialogStageClick(
    private val activity: FragmentActivity,
    private val thisApply: ISuperRedVideoTaskDialog,
    private val dialogCreator: SuperRedDialogCreator
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Current info is read on each click; without it, the click is ignored.
        val info = SuperRedSdk.callGetCurrentInfo() ?: return
        if (LogConfig.isDebug()) {
            Log.d("SuperRed", "阶段：${info.stage}")
        }
        // There is no EXPERIENCE branch here, so that stage, like any unlisted one, leaves the
        // click without effect.
        when (info.stage) {
            SuperRedStage.VIDEO_AD -> {// 视频广告
                SuperRedSdk.callShowSuperRedVideoAd(SuperRedSdk, activity, thisApply, info)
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
