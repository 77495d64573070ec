package com.yb.red.util

import android.content.Context
import android.content.pm.ApplicationInfo
import model.AppInfo2

/**
 * Maps an installed application to its label and package name.
 */
fun ApplicationInfo.toAppInfo(context: Context): AppInfo2 {
    return createAppInfo(this, context)
}

fun createAppInfo(applicationInfo: ApplicationInfo, context: Context): AppInfo2 {
    // loadLabel falls back to the package name when no label is set.
    return AppInfo2(
        appName = applicationInfo.loadLabel(context.packageManager), packageName = applicationInfo.packageName
    )
}
