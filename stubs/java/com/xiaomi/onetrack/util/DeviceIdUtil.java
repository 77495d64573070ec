// Stand-in for the OneTrack SDK's vendor device-id reader (com.xiaomi.onetrack.util.DeviceIdUtil).
// The vendor system API it reads is not on this host: no OAID ("").
package com.xiaomi.onetrack.util;

import android.content.Context;

public class DeviceIdUtil {
    public static String getOaid(Context context) {
        return "";
    }
}
