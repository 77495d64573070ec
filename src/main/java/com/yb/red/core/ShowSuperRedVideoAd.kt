/*
 * Shows the video ad for a red packet task and wires its callbacks. Flags other than DOWNLOAD_APP
 * get a single finish callback. The download flow creates one click flag shared by the click and
 * completion handlers, so completion can tell whether the user clicked during this playback.
 */
package com.yb.red.core

import androidx.fragment.app.FragmentActivity
import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.SuperRedFlagEnum
import com.yb.red.interfaces.ISuperRedVideoTaskDialog
import com.yb.red.util.AppCountQueryRunner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import p4.SuperRedConfig
import r4.SuperRedAdProvider

suspend fun showSuperRedVideoAd(
    scope: CoroutineScope,
    info: SuperRedInfo,
    activity: FragmentActivity,
    adProvider: SuperRedAdProvider,
    config: SuperRedConfig,
    dialog: ISuperRedVideoTaskDialog
) {
    // Any flag except DOWNLOAD_APP uses the plain show path and returns, so the click and
    // completion callbacks below apply only to the download flow.
    if (info.flag != SuperRedFlagEnum.DOWNLOAD_APP) {
        adProvider.showVideoAd(activity = activity, info = info) {
            onVideoPlayFinished(dialog, info)
        }
        return
    }

    // Starts false and is set by the click handler, then read when playback completes, so both
    // lambdas must share this one instance.
    val click = Ref.BooleanRef()
    val runner = AppCountQueryRunner()
    // The query permission request happens before the ad is shown.
    runner.requestQueryPermission(activity)

    //下载体验流程：点击、播放完成分别回调
    adProvider.showDownloadVideoAd(
        activity = activity,
        info = info,
        adCallback = { _, _, _ -> },
        clickCallback = {
            onVideoAdClicked(click, info, activity, dialog)
        },
        onWatched = {
            onVideoPlayCompleted(click, config, scope, activity, info, dialog)
        }
    )
}
