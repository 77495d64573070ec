/*
 * Stand-in for the Kwai monitor SDK's TurboHelper (not served): reads the channel from a
 * "kwai_channel" meta-data entry of the app; null when the app declares none.
 */
package com.kwai.monitor.payload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class TurboHelper {
    private TurboHelper() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("kwai_channel");
        } catch (Exception e) {
            return null;
        }
    }
}
