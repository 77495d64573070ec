/*
 * Holds process-wide switches: enabled and started flags, an identity check, and the interval for
 * a priority.
 */
package com.xiaomi.onetrack.storage2;

import android.text.TextUtils;

import com.xiaomi.onetrack.security.ConfigManager;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger;

import mimo_1011.strings.codec.StringDecoder;

public class SwitchConfig {
    private static volatile boolean enabled = true;
    private static volatile boolean started = false;
    private static String tag = StringDecoder.decode(new byte[]{}, "");

    /**
     * True only when the first two ids from ConfigManager are both non-empty and
     * DeviceInfoUtil.isRestricted reports no restriction. A null or too-short ids array throws, is
     * caught, and gives false.
     */
    public static boolean checkIdentity() {
        boolean z = false;
        try {
            String[] ids = ConfigManager.getInstance().getIds();
            boolean b = !TextUtils.isEmpty(ids[0]) && !TextUtils.isEmpty(ids[1]);
            boolean isBlocked = DeviceInfoUtil.isRestricted(tag);
            if (b && !isBlocked) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            Logger.log(tag, StringDecoder.decode(new byte[]{}, ""), e);
            return false;
        }
    }

    public static synchronized boolean getStarted() {
        boolean z;
        synchronized (SwitchConfig.class) {
            z = started;
        }
        return z;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }


    /**
     * When Logger.debugEnabled is set this returns 0 at once. Otherwise the map is read with the
     * priority plus one, so priority 0 reads key 1. A missing entry unboxes null and throws, so
     * the result falls back to 60000.
     */
    public static int getInterval(int prioritiesValue) {
        if (Logger.debugEnabled) {
            Logger.log(tag, StringDecoder.decode(new byte[]{}, ""));
            return 0;
        }
        int intValue;
        try {
            intValue = (Integer) ConfigFetcher.getIntervalMap().get(prioritiesValue + 1);
        } catch (Exception e) {
            intValue = 60000;
        }
        Logger.log(tag, StringDecoder.decode(new byte[]{}, "") + intValue);
        return intValue;
    }

    public static synchronized void setStarted(boolean z) {
        synchronized (SwitchConfig.class) {
            started = z;
        }
    }
}
