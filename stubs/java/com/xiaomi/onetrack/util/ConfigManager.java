// Stand-in for the OneTrack SDK's server-address holder (com.xiaomi.onetrack.util.ConfigManager).
// The SDK builds its addresses from hidden strings; none is known here, so both answer "" and
// no request leaves. It keeps the last server config handed to it.
package com.xiaomi.onetrack.util;

import org.json.JSONObject;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private volatile JSONObject config = new JSONObject();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getConfigUrl() {
        return "";
    }

    public String getRequestUrl() {
        return "";
    }

    public void updateConfig(JSONObject config) {
        this.config = config;
    }
}
