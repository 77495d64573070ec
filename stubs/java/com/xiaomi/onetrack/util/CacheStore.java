// Stand-in for the OneTrack SDK's small persistent store (com.xiaomi.onetrack.util.CacheStore):
// the values that the internals save and read back, kept in the app's SharedPreferences.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.xiaomi.onetrack.core.AppInfo2;

public class CacheStore {
    private static final String PREFS = "onetrack_cache";

    private static SharedPreferences prefs() {
        return AppInfo2.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getAccountId() {
        return get("account_id");
    }

    public static void setAccountId(String accountId) {
        put("account_id", accountId);
    }

    public static String getConfig() {
        return get("config");
    }

    public static void setConfig(String config) {
        put("config", config);
    }

    public static String getVersion() {
        return get("config_version");
    }

    public static void setVersion(String version) {
        put("config_version", version);
    }

    public static long getNextFetchTime() {
        return prefs().getLong("next_fetch_time", 0L);
    }

    public static void setNextFetchTime(long time) {
        put("next_fetch_time", time);
    }

    public static String getStoredConfig() {
        return get("stored_config");
    }

    public static void setStoredConfig(String config) {
        put("stored_config", config);
    }

    public static void setConfigSaveTime(long time) {
        put("config_save_time", time);
    }

    public static void saveEventTime(long time) {
        put("event_time", time);
    }

    public static String getLatitude() {
        return get("latitude");
    }

    public static String getLongitude() {
        return get("longitude");
    }

    public static DisplayMetrics getScreenInfo() {
        return AppInfo2.getContext().getResources().getDisplayMetrics();
    }
}
