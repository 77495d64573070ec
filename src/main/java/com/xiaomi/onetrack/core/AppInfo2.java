/*
 * Caches the running app's package name, version name, version code and last update time once
 * through init. It answers PackageManager queries about any package by name, and hands out either
 * the stored context or a lazily created device context. init must run first; before it, the
 * getters return null or zero. init and the lazy creation in getContext both lock on the same
 * class object.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xiaomi.onetrack.util.ContextUtil;

public class AppInfo2 {
    private static volatile boolean initialized = false;
    /**
     * Stored exactly as passed to init; it is not converted to the application context.
     */
    private static Context appContext;;
    private static String packageName;
    private static String versionName;
    private static int versionCode;
    private static long lastUpdateTime;
    private static Context cachedContext; // 保存 DeviceContext 实例

    public static void init(Context context) {
        // Double-checked start: the volatile flag lets later calls return without locking, and the
        // second check under the lock stops two first callers from both loading.
        if (initialized) return;
        synchronized (AppInfo2.class) {
            if (initialized) return;
            appContext = context ;
            PackageInfo info = null;
            try {
                // Queries the calling app's own package. If that package is not found, nothing
                // after this call in the try runs, so the version fields stay zero or null and
                // packageName stays null.
                info = context.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                versionCode = info.versionCode;
                versionName = info.versionName;
                lastUpdateTime = info.lastUpdateTime;

                packageName = appContext.getPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Set even after a failed lookup, so a failure is never retried.
            initialized = true;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
        // A missing package makes getPackageInfo return null, which gives false here.
        return packageInfo != null && packageInfo.applicationInfo != null;
    }

    public static String getAppLabel(Context context, String packageName) {

        PackageManager packageManager = context.getPackageManager();

        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the package is not found, so an empty label means the lookup failed.
        return "";
    }


    public static int getVersionCode() {
        return versionCode;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        // Tests a single bit: for flags 0x81, ANDing with FLAG_SYSTEM (0x1) gives 1, which is
        // nonzero, so the result is true.
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
    /**
     * 返回false表示第三方应用或查询失败
     */
    public static boolean isSystemApp(Context context, String packageName) {
        boolean isSystemApp = false;
        try {
            // A missing package yields null here, so the dereference on the next line throws, and
            // the empty catch turns that into false.
            PackageInfo packageInfo = getPackageInfo(context, packageName, 0);
            isSystemApp = isSystemApp(packageInfo.applicationInfo);
        } catch (Exception e) {
        }
        return isSystemApp;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        PackageInfo packageInfo = null;
        try {
            // Any exception, not only a missing package, is printed and becomes a null result, so
            // callers must check for null.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static  Context getContext(){
        // When ContextUtil says the stored context needs a device context, one is created on the
        // first call and reused by every later call; otherwise the stored context is returned as
        // is.
        if (ContextUtil.needsDeviceContext(appContext)){
            Context cached = cachedContext;
            if (cached != null) {
                return cached;
            }
            synchronized (AppInfo2.class) {
                // Rechecked under the lock so that two threads which both saw null create only one
                // device context.
                if (cachedContext == null) {
                    cachedContext = ContextUtil.createDeviceContext(appContext);
                }
            }
            return cachedContext;
        }else {
            return appContext;
        }

    }
}
