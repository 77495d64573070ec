/*
 * Reads the device OAID and caches it in a process-wide singleton, limiting how often failed
 * lookups are retried. getOaid refuses to run when RestrictionChecker reports a restriction, and
 * returns the cached value when it is non-empty. Otherwise shouldSkipRequest applies a retry cap
 * and a growing wait between attempts. The ID is then read from the device path, the app-ID helper
 * (unless tracking is limited) or the provider helper, in that order. Each attempt that passes the
 * checks increments retryCount, and resetRetryCount clears it so lookups can resume.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;
import android.os.SystemClock;

import com.xiaomi.onetrack.util.DeviceIdUtil;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.RestrictionChecker;
import com.xiaomi.onetrack.util.oaid.helpers.AppIdHelper;
import com.xiaomi.onetrack.util.oaid.helpers.ProviderIdHelper;

import mimo_1011.security.strings.StringDecoder;

/**
 * oaid 的读取和缓存
 */
public class OaidManager {
    private static final String TAG = StringDecoder.decode(new byte[] {}, "");
    private final int MAX_RETRY = 3;
    /**
     * Elapsed-realtime time of the last attempt allowed through. It is static, so it is shared
     * process-wide, and it is zero until the first attempt.
     */
    private static long lastRequestTime;
    private volatile static OaidManager instance;
    private volatile int retryCount = 0;
    private volatile String oaid = "";
    private boolean isTrackingLimited = false;

    public static OaidManager getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }

    /**
     * With retryCount 2 and the last attempt 7 s ago, delta 7000 is below 10000, so the call is
     * skipped. At 11 s it proceeds and records the new time. A retryCount of 0 has no wait, and
     * once retryCount exceeds MAX_RETRY every request is skipped.
     */
    private boolean shouldSkipRequest() {
        // 已到请求上限，跳过请求
        if (retryCount > MAX_RETRY) {
            return true;
        }
        //采取指数退避算法，retryCount 为 1、2、3 对应的运行间隔为 3、10、60s
        long currentTime = SystemClock.elapsedRealtime();
        long delta = Math.abs(currentTime - lastRequestTime);
        if (retryCount == 1) {
            if (delta < 3 * 1000) {
                return true;
            }
        } else if (retryCount == 2) {
            if (delta < 10 * 1000) {
                return true;
            }
        } else if (retryCount == MAX_RETRY) {
            if (delta < 60 * 1000) {
                return true;
            }
        }
        Logger.debug(TAG, StringDecoder.decode(new byte[] {}, "") + retryCount);
        lastRequestTime = currentTime;
        return false;
    }

    /**
     * 重置获取 OAID 时的重试次数
     */
    public void resetRetryCount() {
        retryCount = 0;
    }

    public boolean hasOaid() {
        boolean has = oaid != null && !oaid.equals("");
        return has;
    }

    public void setTrackingLimited(boolean isTrackingLimited) {
        this.isTrackingLimited = isTrackingLimited;
        Logger.debug(TAG, StringDecoder.decode(new byte[] {}, "") + this.isTrackingLimited);
    }

    public String getOaid(Context context) {
        synchronized (oaid) {
            // When restricted, debug mode fails fast with an exception, while other builds log and
            // return an empty string without touching the cache or the retry count.
            if (RestrictionChecker.isRestricted()) {
                if (Logger.debugMode) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[] {}, ""));
                } else {
                    Logger.error(TAG, StringDecoder.decode(new byte[] {}, ""));
                    return "";
                }
            }
            if (oaid != null && !oaid.equals("")) {
                return oaid;
            }
            // A skipped attempt returns the cached value, which at this point is null or empty.
            if (shouldSkipRequest()) {
                Logger.debug(TAG, StringDecoder.decode(new byte[] {}, ""));
                return oaid;
            }
            // When the device path applies, its result is cached and returned even if it is empty,
            // and the helpers are not tried.
            if (DeviceInfoUtil.shouldReadOaidFromDevice()) {
                oaid = DeviceIdUtil.getOaid(context);
                retryCount += 1;
                return oaid;
            }
            // 先调用AAID
            if (!isTrackingLimited) {
                String aaid = new AppIdHelper().getId(context);
                if (aaid != null && !aaid.equals("")) {
                    oaid = aaid;
                    retryCount += 1;
                    return aaid;
                }
            }
            // 再使用ProviderId
            String oaid2 = new ProviderIdHelper().getId(context);
            if (oaid2 != null && !oaid2.equals("")) {
                oaid = oaid2;
                retryCount += 1;
                return oaid2;
            }
            // Both helpers came back empty, so the failure is counted and the next call waits
            // according to shouldSkipRequest.
            retryCount += 1;
            return oaid;
        }
    }
}
