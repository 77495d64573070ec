/*
 * Reacts to a click in the download video ad by marking the shared flag that the completion
 * handler checks.
 */
package com.yb.red.core

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.yb.red.bean.SuperRedInfo
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import kotlin.jvm.internal.Ref
import com.yb.basic.util.FeatureToggle as LogConfig

/** 点击广告 → 记录点击标志，再校验流程或刷新红包信息 */
internal val onVideoAdClicked: suspend (
    click: Ref.BooleanRef,
    info: SuperRedInfo,
    activity: FragmentActivity,
    dialog: ISuperRedVideoTaskDialog
) -> Unit = onClicked@{ click, info, activity, dialog ->
    if (LogConfig.enabled) {
        Log.d("SuperRed", "视频广告有点击行为")
    }
    // The flag is set before any early return, so a later completion still sees the click even if
    // the refresh below fails.
    click.element = true

    if (info.verifyProcess) {
        SuperRedSdk.callStartObserveAppCount(SuperRedSdk.instance, activity, dialog, info)
    } else {
        // A null requester or null refreshed info leaves both the SDK and the dialog unchanged.
        val requester = SuperRedSdk.callGetRequester(SuperRedSdk.instance) ?: return@onClicked
        val remark = SuperRedSdk.remark
        val infoRefreshed = requester.loadSuperRedInfo(info.sceneType, remark) ?: return@onClicked
        SuperRedSdk.instance.setSuperRedInfo(infoRefreshed)
        dialog.setSuperRedInfo(infoRefreshed)
    }
}
