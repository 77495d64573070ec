// Stand-in for the OneTrack SDK's device helpers (com.xiaomi.onetrack.util.DeviceUtil).
// IMEI and serial need privileged permissions that an app does not hold: they answer "".
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.xiaomi.onetrack.core.AppInfo2;

public class DeviceUtil {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getLanguage() {
        return DeviceInfoUtil.getLanguage();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(AppInfo2.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getImei(Context context) {
        return "";
    }

    public static String getSerial(Context context) {
        return "";
    }
}
