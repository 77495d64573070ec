/*
 * Stand-in for the MiMo SDK's current activity tracker: remembers the last activity it was
 * told of, weakly.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

final class ActivityTracker2 {
    private static final ActivityTracker2 INSTANCE = new ActivityTracker2();
    private volatile WeakReference<Activity> current = new WeakReference<>(null);

    static ActivityTracker2 getInstance() {
        return INSTANCE;
    }

    void trackActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    Activity getCurrentActivity() {
        return current.get();
    }
}
