/*
 * Carries the values for one report. Each static factory fills only the fields its arguments
 * supply and leaves the rest null, and consumers read them back through the getters. The factories
 * that take an AdMaterialGroup wrap it, with the click area type and an optional string, into a
 * ClickAreaInfo stored as event. The others store a timestamp, status code, content id, package
 * name, type code with message, or a caller's map. Only typeCode, message and contentId can be
 * changed after creation, through setters.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.Map;

import mimo.support.strings.StringDecoder;

/**
 * The implicit constructor is public, so new ReportParams() yields an object whose fields are all
 * null.
 */
public final class ReportParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built only by the factories that take an AdMaterialGroup; null for every other factory.
     */
    private ClickAreaInfo event;
    /**
     * Holds the AdInfo passed to the four-argument create, the only factory that sets it.
     */
    private AdInfo listener;
    /**
     * Set together with contentId by the two create overloads that take an AdSlotConfig.
     */
    private AdSlotConfig sourceInfo;

    /**
     * Both maps are stored by reference exactly as passed to fromObjectParams or fromLongMap, so
     * later changes to the caller's map show through the getters.
     */
    private Map<String, Object> objectParams;
    private Map<String, Long> longParams;
    private String packageName;
    /**
     * Numeric inputs are kept as decimal strings: fromTimestamp(1500) stores "1500" and
     * fromStatusCode(-1) stores "-1".
     */
    private String timestamp;
    private String statusCode;
    private String contentId;
    private String typeCode;
    private String message;

    /**
     * Goes through the three- and four-argument forms, so the result has an event with a null
     * string and a null click type, and a null listener.
     */
    public static ReportParams create(AdMaterialGroup adMaterialGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adMaterialGroup}, null, changeQuickRedirect, true, 2512, new Class[]{AdMaterialGroup.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        return create(null, null, adMaterialGroup);
    }

    public static ReportParams create(ClickAreaType clickAreaType, AdMaterialGroup adMaterialGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clickAreaType, adMaterialGroup}, null, changeQuickRedirect, true, 2513, new Class[]{ClickAreaType.class, AdMaterialGroup.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        return create(null, clickAreaType, adMaterialGroup);
    }

    /**
     * Adds a null AdInfo and delegates to the end of the chain.
     */
    public static ReportParams create(String str, ClickAreaType clickAreaType, AdMaterialGroup adMaterialGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, clickAreaType, adMaterialGroup}, null, changeQuickRedirect, true, 2514, new Class[]{String.class, ClickAreaType.class, AdMaterialGroup.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        return create(str, clickAreaType, adMaterialGroup, null);
    }

    /**
     * End of the create chain and the only place listener is set. The second ClickAreaInfo
     * argument here is always the same decoded constant.
     */
    public static ReportParams create(String str, ClickAreaType clickAreaType, AdMaterialGroup adMaterialGroup, AdInfo adInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, clickAreaType, adMaterialGroup, adInfo}, null, changeQuickRedirect, true, 2515, new Class[]{String.class, ClickAreaType.class, AdMaterialGroup.class, AdInfo.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.event = new ClickAreaInfo(str, StringDecoder.decode(new byte[]{}, ""), clickAreaType, adMaterialGroup);
        reportParams.listener = adInfo;
        return reportParams;
    }

    /**
     * Unlike the chain above, passes null for both the second string and the click type, and
     * leaves listener null.
     */
    public static ReportParams create(String str, AdMaterialGroup adMaterialGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, adMaterialGroup}, null, changeQuickRedirect, true, 2516, new Class[]{String.class, AdMaterialGroup.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.event = new ClickAreaInfo(str, null, null, adMaterialGroup);
        return reportParams;
    }

    public static ReportParams fromTimestamp(long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, null, changeQuickRedirect, true, 2517, new Class[]{Long.TYPE}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.timestamp = String.valueOf(j);
        return reportParams;
    }

    public static ReportParams fromStatusCode(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 2518, new Class[]{Integer.TYPE}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.statusCode = String.valueOf(i);
        return reportParams;
    }

    public static ReportParams fromContentId(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2519, new Class[]{String.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.contentId = str;
        return reportParams;
    }

    public static ReportParams fromLongMap(Map<String, Long> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2520, new Class[]{Map.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.longParams = map;
        return reportParams;
    }

    public static ReportParams fromObjectParams(Map<String, Object> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 2521, new Class[]{Map.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.objectParams = map;
        return reportParams;
    }

    /**
     * Sets contentId and sourceInfo only; the overload below also sets packageName, so
     * getPackageName returns null for objects made here.
     */
    public static ReportParams create(String str, AdSlotConfig adSlotConfig) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, adSlotConfig}, null, changeQuickRedirect, true, 2522, new Class[]{String.class, AdSlotConfig.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.contentId = str;
        reportParams.sourceInfo = adSlotConfig;
        return reportParams;
    }

    public static ReportParams create(String str, AdSlotConfig adSlotConfig, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, adSlotConfig, str2}, null, changeQuickRedirect, true, 2523, new Class[]{String.class, AdSlotConfig.class, String.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.contentId = str;
        reportParams.sourceInfo = adSlotConfig;
        reportParams.packageName = str2;
        return reportParams;
    }

    public static ReportParams fromPackageName(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2524, new Class[]{String.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.packageName = str;
        return reportParams;
    }

    /**
     * typeCode is the decimal form of i: create(3, "x") stores "3" and message "x". setTypeCode
     * can later replace it with any string, not only a number.
     */
    public static ReportParams create(int i, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), str}, null, changeQuickRedirect, true, 2525, new Class[]{Integer.TYPE, String.class}, ReportParams.class);
        if (proxy.isSupported) {
            return (ReportParams) proxy.result;
        }
        ReportParams reportParams = new ReportParams();
        reportParams.typeCode = String.valueOf(i);
        reportParams.message = str;
        return reportParams;
    }

    public AdInfo getListener() {
        return this.listener;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public Map<String, Long> getLongParams() {
        return this.longParams;
    }

    public Map<String, Object> getObjectParams() {
        return this.objectParams;
    }

    public String getContentId() {
        return this.contentId;
    }

    public AdSlotConfig getSourceInfo() {
        return this.sourceInfo;
    }

    public ClickAreaInfo getEvent() {
        return this.event;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * typeCode, message and contentId are the only fields with setters; every other field stays as
     * the creating factory left it.
     */
    public void setTypeCode(String str) {
        this.typeCode = str;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setContentId(String str) {
        this.contentId = str;
    }
}
