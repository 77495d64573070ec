/*
 * Stand-in for the MiMo ad SDK's AdRequest: one ad slot request as the vendored
 * AdRequestQueue reads it.
 */
package com.miui.zeus.mimo.sdk.server.api;

import com.miui.zeus.mimo.sdk.AdLoadListener;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

public class AdRequest {
    private final String positionId;
    private final URLParser.AdConfig adConfig;
    private final AdLoadListener adLoadListener;
    private final String expectedRenderVersion;
    private final long requestTime = System.currentTimeMillis();

    public AdRequest(String positionId, URLParser.AdConfig adConfig, AdLoadListener adLoadListener,
            String expectedRenderVersion) {
        this.positionId = positionId;
        this.adConfig = adConfig;
        this.adLoadListener = adLoadListener;
        this.expectedRenderVersion = expectedRenderVersion;
    }

    public String getPositionId() {
        return positionId;
    }

    public URLParser.AdConfig getAdConfig() {
        return adConfig;
    }

    public AdLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public String getExpectedRenderVersion() {
        return expectedRenderVersion;
    }

    public long getRequestTime() {
        return requestTime;
    }
}
