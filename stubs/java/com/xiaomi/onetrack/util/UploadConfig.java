// Stand-in for the OneTrack SDK's upload-address holder (com.xiaomi.onetrack.util.UploadConfig).
// The address is a hidden string in the SDK; none is known here, so it answers "" and
// UploadPolicy's upload fails without leaving the machine.
package com.xiaomi.onetrack.util;

public class UploadConfig {
    private static final UploadConfig INSTANCE = new UploadConfig();

    public static UploadConfig getInstance() {
        return INSTANCE;
    }

    public String getUrl() {
        return "";
    }
}
