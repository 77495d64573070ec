/*
 * Chooses a service package name: the alternate one only when a flag read by reflection is true
 * and that package is installed, otherwise the default. Every lookup swallows exceptions and
 * treats them as false or missing.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import mimo.text.codec.StringDecoder;

public class ServicePackageResolver {
    public static final String alternatePackageName = StringDecoder.decode(new byte[]{}, "");
    public static final String defaultPackageName = StringDecoder.decode(new byte[]{}, "");

    private ServicePackageResolver() {
    }

    public static String getServicePackageName(Context context) {
        // isFeatureEnabled runs first and short-circuits, so the package manager is queried only
        // when the flag is on.
        return (isFeatureEnabled() && isPackageInstalled(context, alternatePackageName)) ? alternatePackageName : defaultPackageName;
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfoSafe = getPackageInfoSafe(context, packageName, 0);
        // A PackageInfo without applicationInfo also counts as not installed.
        return (packageInfoSafe == null || packageInfoSafe.applicationInfo == null) ? false : true;
    }

    public static PackageInfo getPackageInfoSafe(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isFeatureEnabled() {
        try {
            // Reads a public static field of a class resolved by name. A missing class or field,
            // or a non-Boolean value, yields false.
            Object obj = Class.forName(StringDecoder.decode(new byte[]{}, "")).getField(StringDecoder.decode(new byte[]{}, "")).get(null);
            if (obj instanceof Boolean) {
                return ((Boolean) obj).booleanValue();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
