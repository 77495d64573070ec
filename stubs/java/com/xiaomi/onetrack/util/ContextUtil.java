// Stand-in for the OneTrack SDK's context helper (com.xiaomi.onetrack.util.ContextUtil): while
// the user is still locked (direct boot) only device-protected storage can be used.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public class ContextUtil {
    public static boolean needsDeviceContext(Context context) {
        if (context == null || Build.VERSION.SDK_INT < 24) {
            return false;
        }
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return um != null && !um.isUserUnlocked();
    }

    public static Context createDeviceContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }
}
