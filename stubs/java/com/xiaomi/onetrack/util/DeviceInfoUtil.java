// Stand-in for the OneTrack SDK's device and switch helpers (com.xiaomi.onetrack.util.DeviceInfoUtil).
// isRestricted(tag): network access is off until OneTrack.setAccessNetworkEnable turns it on.
// The account id and IMEI cannot be read by an app here: they answer "".
package com.xiaomi.onetrack.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.xiaomi.onetrack.core.AppInfo2;
import com.xiaomi.onetrack.security.DigestUtils;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfoUtil {
    private static volatile boolean networkAccessEnabled;
    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static void setNetworkAccessEnabled(boolean enabled) {
        networkAccessEnabled = enabled;
    }

    public static boolean isRestricted(String tag) {
        if (!networkAccessEnabled) {
            Logger.debug(tag, "network access not enabled");
        }
        return !networkAccessEnabled;
    }

    public static String getAccountId() {
        return "";
    }

    public static String getConfigVersion() {
        return CacheStore.getVersion();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getHashedAndroidId() {
        String id = Settings.Secure.getString(AppInfo2.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return StringUtil.isEmpty(id) ? "" : DigestUtils.digestStringHex(id);
    }

    public static String getHashedImei() {
        return "";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static boolean isRegionOverridden() {
        return false; // nothing here overrides the region
    }

    public static boolean isOverseasRegion() {
        return !"CN".equalsIgnoreCase(getRegion());
    }

    public static String getRamInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) AppInfo2.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem);
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isTrackingEnabled() {
        return true; // no limit-ad-tracking switch on this host
    }

    public static boolean isX86() {
        return Build.SUPPORTED_ABIS.length > 0 && Build.SUPPORTED_ABIS[0].startsWith("x86");
    }

    public static boolean shouldReadOaidFromDevice() {
        return false; // no vendor id API on this host
    }
}
