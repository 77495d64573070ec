/*
 * Stand-in for the MiMo ad SDK's ToastUtils: shows a toast on the main thread.
 */
package com.miui.zeus.mimo.sdk;

import android.widget.Toast;

final class ToastUtils {
    private ToastUtils() {
    }

    static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    static void show(final String text, final int duration) {
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getContext(), text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }
}
