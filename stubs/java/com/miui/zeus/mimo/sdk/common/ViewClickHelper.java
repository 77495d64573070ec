/*
 * Stand-in for the MiMo ad SDK's ViewClickHelper: sets a view's click listener.
 */
package com.miui.zeus.mimo.sdk.common;

import android.view.View;

public final class ViewClickHelper {
    private ViewClickHelper() {
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void a(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }
}
