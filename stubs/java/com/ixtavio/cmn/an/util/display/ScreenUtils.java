/*
 * Stand-in for the ixtavio common library's ScreenUtils: dp to whole pixels with the display
 * density.
 */
package com.ixtavio.cmn.an.util.display;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
