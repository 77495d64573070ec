// Stand-in for the OneTrack SDK's public-half EventUploader (com.xiaomi.onetrack.api), to which
// the vendored EventFlushTask hands the events read back from the file cache. It would send them
// to the SDK's server, whose address is a hidden string: here they go nowhere.
package com.xiaomi.onetrack.api;

public class EventUploader {
    private static final EventUploader INSTANCE = new EventUploader();

    public static EventUploader getInstance() {
        return INSTANCE;
    }

    public void upload(String fileKey, String type, String content) {
    }
}
