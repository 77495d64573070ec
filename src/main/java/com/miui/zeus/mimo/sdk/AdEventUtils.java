/*
 * Static helpers that send ad-related events to the EventReporter singleton. Most overloads fill
 * the values they lack with null and pass everything to dispatchAdEvent, which forwards nine
 * values to reportAdShow. reportAdEventDetail is the only place that reads fields out of a
 * BaseAdInfo. dispatchAdEventSimple reaches reportAdShow directly, while logEvent and logMessage
 * send one message to reportFailure or reportEvent. Every method first asks PatchProxy whether the
 * call is handled elsewhere and returns early if so; changeQuickRedirect is the only shared state.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo.strings.codec.StringDecoder;

public class AdEventUtils {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with each method's own number,
     * its arguments and its parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportAdEvent(BaseAdInfo info, String type, String status, long duration) {
        // When the proxy result is supported, the body is skipped entirely; the long is boxed
        // because the argument array holds objects.
        if (PatchProxy.proxy(new Object[]{info, type, status, new Long(duration)}, null, changeQuickRedirect, true, 2494, new Class[]{BaseAdInfo.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with a null code, so this chain ends in dispatchAdEvent with both extra and
        // code null.
        reportAdEvent(info, type, status, duration, null);
    }

    public static void logEvent(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 2505, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same tag expression as logMessage; the two differ only in calling reportFailure instead
        // of reportEvent.
        EventReporter.getInstance().reportFailure(StringDecoder.decode(new byte[]{}, ""), message);
    }

    public static void reportAdEvent(BaseAdInfo info, String type, String status, long duration, String code) {
        if (PatchProxy.proxy(new Object[]{info, type, status, new Long(duration), code}, null, changeQuickRedirect, true, 2495, new Class[]{BaseAdInfo.class, String.class, String.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds a null extra before the BaseAdInfo fields are unpacked.
        reportAdEventDetail(info, type, status, duration, null, code);
    }

    public static void reportAdEventDetail(BaseAdInfo info, String type, String status, long duration, String extra, String code) {
        String upId;
        String id;
        URLParser.AdConfig adConfig;
        String url;
        if (PatchProxy.proxy(new Object[]{info, type, status, new Long(duration), extra, code}, null, changeQuickRedirect, true, 2496, new Class[]{BaseAdInfo.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The ad id, the first asset URL, the upId and the config all come from the same info
        // object, so they describe one ad.
        if (info != null) {
            upId = info.getUpId();
            id = String.valueOf(info.getId());
            url = info.getFirstAssetUrl();
            adConfig = info.getAdConfig();
        } else {
            upId = null;
            id = null;
            adConfig = null;
            url = null;
        }
        dispatchAdEvent(upId, id, adConfig, type, status, url, duration, extra, code);
    }

    public static void reportAdConfigEvent(String upId, URLParser.AdConfig config, String type, String status, long duration, String code) {
        if (PatchProxy.proxy(new Object[]{upId, config, type, status, new Long(duration), code}, null, changeQuickRedirect, true, 2497, new Class[]{String.class, URLParser.AdConfig.class, String.class, String.class, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Config-level events carry no ad id, URL or extra; upId and config stand in for the ad.
        dispatchAdEvent(upId, null, config, type, status, null, duration, null, code);
    }

    public static void reportAdConfigEventDetail(String upId, URLParser.AdConfig config, String type, String status, long duration, String extra, String code) {
        if (PatchProxy.proxy(new Object[]{upId, config, type, status, new Long(duration), extra, code}, null, changeQuickRedirect, true, 2498, new Class[]{String.class, URLParser.AdConfig.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as reportAdConfigEvent but keeps the caller's extra.
        dispatchAdEvent(upId, null, config, type, status, null, duration, extra, code);
    }

    public static void reportAdConfigEventFull(String upId, URLParser.AdConfig config, String type, String status, String url, long duration, String extra, String code) {
        if (PatchProxy.proxy(new Object[]{upId, config, type, status, url, new Long(duration), extra, code}, null, changeQuickRedirect, true, 2499, new Class[]{String.class, URLParser.AdConfig.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The only config-level variant that passes a URL through.
        dispatchAdEvent(upId, null, config, type, status, url, duration, extra, code);
    }

    public static void reportAdConfigEventSimple(String upId, URLParser.AdConfig config, String type, long duration) {
        if (PatchProxy.proxy(new Object[]{upId, config, type, new Long(duration)}, null, changeQuickRedirect, true, 2500, new Class[]{String.class, URLParser.AdConfig.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Status, URL, extra and code are all reported as null.
        dispatchAdEvent(upId, null, config, type, null, null, duration, null, null);
    }

    public static void dispatchAdEvent(String upId, String id, URLParser.AdConfig config, String type, String status, String url, long duration, String extra, String code) {
        if (PatchProxy.proxy(new Object[]{upId, id, config, type, status, url, new Long(duration), extra, code}, null, changeQuickRedirect, true, 2501, new Class[]{String.class, String.class, URLParser.AdConfig.class, String.class, String.class, String.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Argument order must match reportAdShow exactly, because most public overloads reach
        // EventReporter only through this line.
        EventReporter.getInstance().reportAdShow(upId, id, config, type, status, url, duration, extra, code);
    }

    public static void dispatchAdEventSimple(String upId, String id, URLParser.AdConfig config, String type, String status, long duration) {
        if (PatchProxy.proxy(new Object[]{upId, id, config, type, status, new Long(duration)}, null, changeQuickRedirect, true, 2502, new Class[]{String.class, String.class, URLParser.AdConfig.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Calls reportAdShow directly rather than through dispatchAdEvent, so a change made only
        // in dispatchAdEvent does not affect this path.
        EventReporter.getInstance().reportAdShow(upId, id, config, type, status, null, duration, null, null);
    }

    public static void reportSimpleEvent(String type, String status, long duration) {
        if (PatchProxy.proxy(new Object[]{type, status, new Long(duration)}, null, changeQuickRedirect, true, 2503, new Class[]{String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // No upId, id or config, so the event carries only its type, status and duration.
        dispatchAdEvent(null, null, null, type, status, null, duration, null, null);
    }

    public static void logMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 2504, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same tag expression as logEvent but sent through reportEvent.
        EventReporter.getInstance().reportEvent(StringDecoder.decode(new byte[]{}, ""), message);
    }
}
