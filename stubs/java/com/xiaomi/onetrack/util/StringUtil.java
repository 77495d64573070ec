// Stand-in for the OneTrack SDK's string checks (com.xiaomi.onetrack.util.StringUtil).
// isValid: an id that is set and not all zeros (a limited OAID reads as zeros).
package com.xiaomi.onetrack.util;

import android.text.TextUtils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isValid(String id) {
        return !TextUtils.isEmpty(id) && !id.replace("0", "").replace("-", "").isEmpty();
    }
}
