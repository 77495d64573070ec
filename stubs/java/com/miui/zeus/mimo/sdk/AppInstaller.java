/*
 * Stand-in for the MiMo SDK's app installer: opens the app's page with the system's viewer
 * for the URL when one is given.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

final class AppInstaller {
    private static final AppInstaller INSTANCE = new AppInstaller();

    static AppInstaller getInstance() {
        return INSTANCE;
    }

    void install(Context context, String packageName, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error("AppInstaller", "no viewer for " + packageName, e);
        }
    }
}
