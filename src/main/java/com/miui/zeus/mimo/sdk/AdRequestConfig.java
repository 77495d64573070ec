/*
 * Holds the request settings taken from an ad's info: an ad config, an id and a disk-cache flag.
 * Objects are built only through the static factory and read back through getters. Because the
 * flag starts true, a null info gives an object with null config and id and caching on.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class AdRequestConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private URLParser.AdConfig adConfig;
    private String upId;
    private boolean useMsaDiskLruCache = true;

    /**
     * When the patch proxy reports the call as supported, its result is returned instead of a new
     * copy.
     */
    public static AdRequestConfig fromAdInfo(BaseAdInfo adInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adInfo}, null, changeQuickRedirect, true, 2394, new Class[]{BaseAdInfo.class}, AdRequestConfig.class);
        if (proxy.isSupported) {
            return (AdRequestConfig) proxy.result;
        }
        AdRequestConfig adRequestConfig2 = new AdRequestConfig();
        // A null info skips the copy, so the field defaults stay in place.
        if (adInfo != null) {
            adRequestConfig2.upId = adInfo.getUpId();
            adRequestConfig2.useMsaDiskLruCache = adInfo.isUseMsaDiskLruCache();
            adRequestConfig2.adConfig = adInfo.getAdConfig();
        }
        return adRequestConfig2;
    }

    public String getUpId() {
        return this.upId;
    }

    public boolean isUseMsaDiskLruCache() {
        return this.useMsaDiskLruCache;
    }

    public URLParser.AdConfig getAdConfig() {
        return this.adConfig;
    }
}
