/*
 * Runs when the download video ad finishes. If the SDK's current info is still at VIDEO_AD and the
 * user never clicked, it asks the configured download handler to act, and shows the ad again when
 * the handler returns true.
 */
package com.yb.red.core

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.SuperRedStage
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import toast.ToastUtil
import p4.SuperRedConfig
import com.yb.basic.util.FeatureToggle as LogConfig

/** 视频播放结束回调 → 未点击广告时触发下载回调 */
internal val onVideoPlayCompleted: suspend (
    click: Ref.BooleanRef,
    config: SuperRedConfig,
    scope: CoroutineScope,
    activity: FragmentActivity,
    info: SuperRedInfo,
    dialog: ISuperRedVideoTaskDialog
) -> Unit = onCompleted@{ click, config, scope, activity, info, dialog ->
    if (LogConfig.enabled) {
        Log.d("SuperRed", "视频广告播放完成，信息状态：${SuperRedSdk.getCurrentInfo()?.stage.toString()}")
    }

    val currentInfo = SuperRedSdk.getCurrentInfo()
    // A null current info fails the stage check, so nothing happens, and a click during this
    // playback also skips all of this.
    if (currentInfo?.stage == SuperRedStage.VIDEO_AD && !click.element) {
        val handler = config.getDownloadHandler()
        // With no handler, the user only sees a toast prompt and the ad is not replayed.
        if (handler == null) {
            ToastUtil.show("请点击视频中的下载体验,马上就可以领奖了哦")
            return@onCompleted
        }

        val startDownload = handler.invoke(activity, info.sceneType)

        if (startDownload) {
            SuperRedSdk.callShowSuperRedVideoAd(
                sdk = SuperRedSdk.instance,
                activity = activity,
                dialog = dialog,
                info = info
            )
        }
    }
}
