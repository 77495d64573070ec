/*
 * Stand-in for the MiMo ad SDK's AdResponse: the ad server's answer (status, ads, extra
 * settings) as the vendored AdRequestQueue reads it.
 */
package com.miui.zeus.mimo.sdk.server.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    private final int code;
    private final String message;
    private final List<BaseAdInfo> adInfos;
    private final JSONObject extra;

    public AdResponse(int code, String message, List<BaseAdInfo> adInfos, JSONObject extra) {
        this.code = code;
        this.message = message;
        this.adInfos = adInfos == null ? new ArrayList<BaseAdInfo>() : adInfos;
        this.extra = extra;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BaseAdInfo> getAdInfos() {
        return adInfos;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
