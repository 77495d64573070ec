/*
 * Callback contract for delivering one ad event with its ad info, data, report parameters and
 * message.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;

public interface AdEventListener {
    void onAdEvent(AdEvent event, BaseAdInfo baseAdInfo, AdData data, ReportParams reportParams, String message);
}
