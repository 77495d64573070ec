/*
 * Handles DownloadManager completion broadcasts. It acts only when the finished id equals the one
 * stored under KEY_DOWNLOAD_APK_ENQUEUE_ID. Then it shows a completion toast and removes that key,
 * so a repeat broadcast for the same id is ignored.
 */
package com.yb.basic.broadcast

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.yb.basic.R
import com.yb.basic.ktx.toast
import com.yb.basic.util.SharedPreferencesUtil

/**
 * 使用广播接收器监听下载完成。
 */
class DownloadBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            // -1 is returned when the intent carries no id extra, and such broadcasts are skipped.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (id != -1L) {
                // 只处理已记录的 APK 下载任务。
                if (id != SharedPreferencesUtil.getLong(
                        "KEY_DOWNLOAD_APK_ENQUEUE_ID"
                    )
                ) {
                    return
                }
                val text = context.getString(R.string.download_complete)
                toast(text)
                SharedPreferencesUtil.remove("KEY_DOWNLOAD_APK_ENQUEUE_ID")
            }
        }
    }
}
