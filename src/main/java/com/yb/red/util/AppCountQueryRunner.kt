/*
 * Reads the installed-application list, keeps it as a baseline and reports apps that appear after
 * the first read. startQuery is the entry point. On Android 11 and later it first requests the
 * package-query permission and suspends until the callback answers. It then collects apps, and if
 * the baseline holds fewer than 10 entries it clears the baseline and shows a settings tip once.
 * All state lives in the instance across calls, so the same runner must be reused for new apps to
 * be detected.
 */
package com.yb.red.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.yb.red.R
import com.yb.red.dialog.PermissionTipDialog
import com.misano.library.utils.ActivityStack
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import com.yb.basic.util.FeatureToggle as LogConfig
import model.AppInfo
import toast.ToastUtil

internal class AppCountQueryRunner {
    private var queryCount = 0
    /**
     * Set only from the permission callback, and once true, later calls skip the request. Below
     * Android 11 no request happens and it stays false.
     */
    private var permissionGranted = false
    /**
     * Baseline of every app seen so far. When it is empty, the next collect is treated as the
     * first one.
     */
    private val appList by lazy { mutableListOf<AppInfo>() }
    private var tipShown = false  // 记录是否已经弹出过

    /**
     * 真正去执行收集应用列表逻辑
     * 返回 新增应用列表
     */
    private fun collectApps(activity: Context): List<AppInfo> {
        val newAppCount = mutableListOf<AppInfo>()
        // On the first collect every app goes into the baseline and the returned list stays empty,
        // so a first call never reports new apps.
        val isFirstCollect = appList.isEmpty()
        @Suppress("DEPRECATION")
        val installedPackages =
            activity.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        if (LogConfig.isLogEnabled()) {
            Log.d(
                "SuperRed",
                "通过[PackageManager.getInstalledPackages]查询获取应用列表结果：${installedPackages.size}"
            )
        }
        for (installedPackage in installedPackages) {
            val appInfo = installedPackage.toAppInfo(activity)
            if (isFirstCollect) {
                appList.add(appInfo)
            } else {
                // Relies on AppInfo equality; a linear search per app, so each collect is
                // quadratic in the app count.
                if (!appList.contains(appInfo)) {
                    newAppCount.add(appInfo)
                    appList.add(appInfo)
                }
            }
        }
        return newAppCount
    }

    /**
     * 查询权限请求
     */
    internal suspend fun requestQueryPermission(activity: FragmentActivity) {
        if (permissionGranted) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The coroutine stays suspended until onResult resumes it, so collectApps runs only
            // after the user has answered the permission flow.
            suspendCancellableCoroutine<Unit> { cont ->
                PermissionX.init(activity)
                    .permissions(Manifest.permission.QUERY_ALL_PACKAGES)
                    .onExplainRequestReason(object : ExplainReasonCallback {
                        override fun onExplainReason(
                            scope: ExplainScope, deniedList: List<String>
                        ) {
                            val tipContent = activity.getString(R.string.permission_tip_content)
                            val positive = activity.getString(R.string.permission_forward)
                            val neutral = activity.getString(R.string.permission_cancel)
                            scope.showRequestReasonDialog(deniedList, tipContent, positive, neutral)
                        }
                    }).request(object : RequestCallback {
                        override fun onResult(
                            allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String>
                        ) {
                            if (!allGranted) {
                                ToastUtil.show("获取权限失败，请前往设置开启“获取应用列表”权限")
                            }
                            if (LogConfig.isLogEnabled()) {
                                Log.d(
                                    "SuperRed",
                                    "获取应用列表权限授权结果：${allGranted}"
                                )
                            }
                            permissionGranted= allGranted
                            cont.resume(Unit)
                        }
                    })
            }
        }
    }
    // 只在第一次需要展示权限引导
    private fun showPermissionTip(activity: FragmentActivity) {
        if (tipShown) return
        var mContext: Context = activity
        // Uses the current top activity when there is one, and otherwise falls back to the
        // activity that was passed in.
        val topActivity = ActivityStack.getInstance().getTopActivity()
        if (topActivity != null) {
            mContext=topActivity
        }

        PermissionTipDialog(mContext).show()
        tipShown = true
    }

    suspend fun startQuery(activity: FragmentActivity): List<AppInfo> {
        queryCount = 0
        requestQueryPermission(activity)
        val newApps = collectApps(activity)
        // With fewer than 10 apps, for example 8 found, the baseline is cleared and the tip is
        // shown. The next call then counts as a first collect again and returns an empty list.
        if (appList.isEmpty() || appList.size < 10) {
            appList.clear()
            // 弹出权限引导弹窗
            showPermissionTip(activity)
        }
        return newApps
    }

}
