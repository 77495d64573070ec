/*
 * Contract for checking whether a package is installed, whether an activity in it is available,
 * and whether an intent can be handled.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;

public interface AppChecker {
    boolean isPackageInstalled(Context context, String packageName);

    boolean isActivityAvailable(Context context, String packageName, String activityName);

    boolean canHandleIntent(Context context, Intent i);

}
