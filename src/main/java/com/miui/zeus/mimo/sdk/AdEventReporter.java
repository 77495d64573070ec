/*
 * Static entry points that forward an ad event and its ad info to the EventReporter singleton's
 * onAdEvent, tagging each call with a fresh random UUID string. The variants differ only in the
 * AdData and ReportParams they pass on: reportEvent passes neither, reportEventWithContext and
 * reportEventWithoutDetail pass only the params, and dispatchEvent passes both as given.
 * reportEventForContext takes the AdData from the params' event target when that chain is
 * complete. Every method first offers the call to PatchProxy and skips its own body when the proxy
 * reports it handled.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.UUID;

import mimo.text.codec.StringDecoder;

public final class AdEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportEvent(AdEvent adEvent, BaseAdInfo baseAdInfo) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo}, null, changeQuickRedirect, true, 2506, new Class[]{AdEvent.class, BaseAdInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both AdData and ReportParams go through as null, so only the event, the ad info and the
        // generated UUID reach onAdEvent.
        dispatchEvent(adEvent, baseAdInfo, null, null);
    }

    public static void reportEventWithContext(AdEvent adEvent, BaseAdInfo baseAdInfo, ReportParams reportParams) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, reportParams}, null, changeQuickRedirect, true, 2507, new Class[]{AdEvent.class, BaseAdInfo.class, ReportParams.class}, Void.TYPE).isSupported) {
            return;
        }
        dispatchEvent(adEvent, baseAdInfo, null, reportParams);
    }

    public static void reportEventWithoutDetail(AdEvent adEvent, BaseAdInfo baseAdInfo, ReportParams reportParams) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, reportParams}, null, changeQuickRedirect, true, 2510, new Class[]{AdEvent.class, BaseAdInfo.class, ReportParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // reportParams is dereferenced without a null check, so it must be non-null here. A
        // missing source info only adds a debug log, and the event is still reported.
        if (reportParams.getSourceInfo() == null) {
            Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }
        EventReporter.getInstance().onAdEvent(adEvent, baseAdInfo, null, reportParams, UUID.randomUUID().toString());
    }

    public static void dispatchEvent(AdEvent adEvent, BaseAdInfo baseAdInfo, AdData adData, ReportParams reportParams) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, adData, reportParams}, null, changeQuickRedirect, true, 2508, new Class[]{AdEvent.class, BaseAdInfo.class, AdData.class, ReportParams.class}, Void.TYPE).isSupported) {
            return;
        }
        EventReporter.getInstance().onAdEvent(adEvent, baseAdInfo, adData, reportParams, UUID.randomUUID().toString());
    }

    public static void reportEventForContext(AdEvent adEvent, BaseAdInfo baseAdInfo, ReportParams reportParams) {
        if (PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, reportParams}, null, changeQuickRedirect, true, 2509, new Class[]{AdEvent.class, BaseAdInfo.class, ReportParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // If any link in the params, event and target chain is null, the event is still reported,
        // with null AdData, so this method does not drop it for lack of context.
        if (reportParams == null || reportParams.getEvent() == null || reportParams.getEvent().getTarget() == null) {
            Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            EventReporter.getInstance().onAdEvent(adEvent, baseAdInfo, null, reportParams, UUID.randomUUID().toString());
            return;
        }
        // The target's style field supplies the AdData that reportEventWithContext would otherwise
        // leave null.
        AdData adTrackUrl = reportParams.getEvent().getTarget().style;
        EventReporter.getInstance().onAdEvent(adEvent, baseAdInfo, adTrackUrl, reportParams, UUID.randomUUID().toString());
    }
}
