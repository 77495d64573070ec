// Stand-in for the OneTrack SDK's public-half ApiManager (com.xiaomi.onetrack.api), which the
// vendored InitTask starts. The config and upload services it would set up talk to the SDK's
// server, whose addresses are hidden strings: here they set up nothing.
package com.xiaomi.onetrack.api;

public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public void initConfig() {
    }

    public void initUploader() {
    }
}
