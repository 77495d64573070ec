/*
 * Multiplies by the display density without rounding; e.g. 16 dp at density 2.75 gives 44.0 px.
 */
package com.ixtavio.mob.template.dynamic.engine.util;

import android.content.Context;

/**
 * dp to pixel conversion with the display density.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
