/*
 * Handles the experience-stage action. While left seconds remain, it launches the first installed
 * app recorded for this info's id. Otherwise it asks the requester to advance the stage and resets
 * experience timing.
 */
package com.yb.red.core

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.yb.red.bean.SuperRedInfo
import com.yb.red.interfaces.ISuperRedPrimaryDialog
import com.yb.basic.util.FeatureToggle as LogConfig

internal suspend fun experienceInstalledAppTask(
    info: SuperRedInfo,
    dialog: ISuperRedPrimaryDialog,
    activity: FragmentActivity
) {
    if (SuperRedSdk.callGetLeftSecondsState(SuperRedSdk).value > 0) {
        //仍有剩余秒数：打开已安装的应用，打不开时退到后台
        val appList = SuperRedSdk.callGetInstallAppArray(SuperRedSdk)[info.id]
        val firstAppInfo = appList?.getOrNull(0)
        if (firstAppInfo != null) {
            val intent: Intent? =
                activity.packageManager.getLaunchIntentForPackage(firstAppInfo.packageName)
            if (LogConfig.isDebug()) {
                Log.d(
                    "SuperRed",
                    "要打开的App名为【${firstAppInfo.appName}】，包名为【${firstAppInfo.packageName}】，intent存在？${intent != null}"
                )
            }
            if (intent != null) {
                activity.startActivity(intent)
            } else {
                // Without a launch intent for the package, the task goes to the background instead
                // of calling startActivity with null.
                activity.moveTaskToBack(true)
            }
        } else {
            activity.moveTaskToBack(true) // App隐藏到后台
            if (LogConfig.isDebug()) {
                Log.d(
                    "SuperRed",
                    "App隐藏到后台"
                )
            }
        }
    } else {
        //没有剩余秒数：领取奖励并重置计时
        val requester = SuperRedSdk.callGetRequester(SuperRedSdk) ?: return
        val newInfo = requester.updateStage(info, SuperRedSdk.remark)
        if (newInfo != null) {
            SuperRedSdk.setSuperRedInfo(newInfo)
            dialog.setSuperRedInfo(newInfo)
            // Zeroing both the accumulated seconds and the start time restarts experience timing
            // for the next stage. This is skipped when updateStage returns null.
            SuperRedSdk.accumulatedSecondsFlow.value = 0
            SuperRedSdk.experienceStartTime = 0
        }
    }
}
