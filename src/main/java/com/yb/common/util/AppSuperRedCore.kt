/*
 * Shows super red packet dialogs for limited-count and normal withdraw tasks, then acts on the
 * reward each dialog returns. The checkTriggerLimitWithdrawSuperRed overloads decide from the
 * reward's trigger flag whether the limited dialog is due, and map that flag to an ad key for
 * showLimitedSuperRedDialog. Both dialog methods go through the super red SDK core and run their
 * follow-up work in coroutines tied to the activity's lifecycle.
 */
package com.yb.common.util

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.yb.basic.ktx.launchInLifecycleScopeWithDefaults
import com.yb.basic.util.FeatureToggle
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.isInvokeWithdraw
import com.yb.common.bean.isTriggerLimitRemit
import com.yb.common.bean.syncRewardAmounts
import com.yb.common.constant.SuperRedSceneEnum
import com.yb.common.constant.WithdrawTypeEnum
import com.yb.common.interfaces.ShareServiceLocator
import com.yb.common.interfaces.SuperRedSdkCoreLocator
import com.yb.common.interfaces.UserServiceLocator
import com.yb.common.interfaces.WithdrawConfigServiceLocator

object AppSuperRedCore {
    /**
     * 限次数任务检测 提现超级红包
     */
    fun CommonRewardVo.checkTriggerLimitWithdrawSuperRed(activity: FragmentActivity) {
        if (FeatureToggle.isLogEnabled()) {
            Log.d("LogInstance", "checkTriggerLimitWithdrawSuperRed()>>>triggerLimitRemitFlag=$triggerLimitRemitFlag")
        }
        activity.launchInLifecycleScopeWithDefaults {
                // Flag 1 maps to ad key super004 and flag 2 to super003. Any other flag that
                // passes the check maps to super001. The flag's string form is also sent as the
                // remark.
                if (isTriggerLimitRemit()) {
                    //看广告视频提现
                    showLimitedSuperRedDialog(activity,
                        SuperRedSceneEnum.LIMITED_TIME_WITHDRAW,
                        when (triggerLimitRemitFlag.toString()) {
                            "1" -> "super004"

                            "2" -> "super003"

                            else -> "super001"
                        },
                        WithdrawTypeEnum.LIMITED_TIME_WITHDRAW,
                        triggerLimitRemitFlag.toString())
                }
        }
    }

    /**
     * 限次数任务检测 提现超级红包
     */
    fun CommonRewardVo.checkTriggerLimitWithdrawSuperRed(activity: FragmentActivity, newTriggerLimitRemitFlag: Int) {
        if (FeatureToggle.isLogEnabled()) {
            Log.i("LogInstance", "checkTriggerLimitWithdrawSuperRed()>>>triggerLimitRemitFlag=$triggerLimitRemitFlag , newTriggerType=$newTriggerLimitRemitFlag")
        }
        // Flags 1 and 2 override the reward's own flag. For example, a reward with flag 0 and new
        // flag 2 is copied with flag 2, so the dialog shows with key super003, while the original
        // object keeps flag 0. Any other new flag is ignored, and the existing flag decides.
        when (newTriggerLimitRemitFlag.toString()) {
            "2", "1" -> {
                copy(triggerLimitRemitFlag = newTriggerLimitRemitFlag).checkTriggerLimitWithdrawSuperRed(activity)
            }

            else -> {
                if (isTriggerLimitRemit()) {
                    checkTriggerLimitWithdrawSuperRed(activity)
                }
            }
        }
    }

    /**
     * 限次数任务 提现超级红包
     */
    fun showLimitedSuperRedDialog(
        activity: FragmentActivity,
        sceneType: SuperRedSceneEnum,
        adKey: String,
        autoWithdrawType: WithdrawTypeEnum,
        remark: String = "0",
        complete: (rewardVo: CommonRewardVo) -> Unit = {}
    ) {
        SuperRedSdkCoreLocator.getSuperRedSdkCore().showSuperRedDialog(activity,
            sceneType,
            remark,
            adKey) { taskConfigVo, rewardVo ->
            if (rewardVo.isInvokeWithdraw()) {
                activity.launchInLifecycleScopeWithDefaults {
                    // Only the limited-time withdraw scene turns sound off. Other scenes withdraw
                    // with the sound setting left as it is.
                    if (sceneType == SuperRedSceneEnum.LIMITED_TIME_WITHDRAW) {
                        //关闭金币音效
                        UserServiceLocator.getUserService().setSoundEnabled(false)
                    }
                    //见广告超级红包提现
                    ShareServiceLocator.getShareService().checkAutoWithdraw(activity, autoWithdrawType, taskConfigVo.id)
                }
            } else {
                //直接刷新金额即可
                activity.launchInLifecycleScopeWithDefaults {
                    rewardVo.syncRewardAmounts(context = activity)
                }
            }
            //回调
            complete(rewardVo)
        }
    }

    /**
     * 提现限制次数任务 超级红包
     */
    fun showWithdrawSuperRedTaskDialog(activity: FragmentActivity,
                                       configId: String,
                                       complete: (rewardVo: CommonRewardVo) -> Unit) {
        // configId goes in the remark position, and the ad key is fixed to super002 with the
        // normal withdraw scene. The task config passed to the callback is not used.
        SuperRedSdkCoreLocator.getSuperRedSdkCore().showSuperRedDialog(activity,
            SuperRedSceneEnum.NORMAL_WITHDRAW,
            configId,
            "super002") { _, rewardVo ->
            //触发刷新任务状态
            activity.launchInLifecycleScopeWithDefaults { WithdrawConfigServiceLocator.getWithdrawConfigService().loadWithdrawConfig() }
            // The task data reload is started before complete, whatever the reward returned.
            complete.invoke(rewardVo)
        }
    }
}
