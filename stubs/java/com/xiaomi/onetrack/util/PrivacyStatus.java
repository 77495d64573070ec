// Stand-in for the OneTrack SDK's privacy status (com.xiaomi.onetrack.util.PrivacyStatus),
// handed to EventData.buildJson by the SDK's public half.
package com.xiaomi.onetrack.util;

public class PrivacyStatus {
    private final String status;

    public PrivacyStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
