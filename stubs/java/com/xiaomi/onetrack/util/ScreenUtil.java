// Stand-in for the OneTrack SDK's screen helper (com.xiaomi.onetrack.util.ScreenUtil):
// the screen size as "width*height" in pixels.
package com.xiaomi.onetrack.util;

import android.util.DisplayMetrics;

public class ScreenUtil {
    public static String formatScreenInfo(DisplayMetrics metrics) {
        return metrics == null ? "" : metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
