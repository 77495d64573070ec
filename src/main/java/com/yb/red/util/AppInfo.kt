/*
 * Converts a platform ApplicationInfo into the model AppInfo, taking the label from the package
 * manager and keeping the package name.
 */
package com.yb.red.util

import android.content.Context
import android.content.pm.ApplicationInfo
import model.AppInfo

fun ApplicationInfo.toAppInfo(context: Context): AppInfo {
    return createAppInfo(this, context)
}

fun createAppInfo(applicationInfo: ApplicationInfo, context: Context): AppInfo {
    return AppInfo(
        appName = applicationInfo.loadLabel(context.packageManager), packageName = applicationInfo.packageName
    )
}
