/*
 * Finds the calling process's name by matching its pid against the ActivityManager's running app
 * processes, and returns an empty string when nothing matches.
 */
package com.yb.adx.topon

import android.app.ActivityManager
import android.content.Context
import android.os.Process

fun Context.currentProcessName(): String {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningAppProcessInfoList = manager.runningAppProcesses
    for (processInfo in runningAppProcessInfoList) {
        if (processInfo.pid == Process.myPid()) {
            return processInfo.processName
        }
    }
    return ""
}
