/*
 * Stand-in for the MiMo ad SDK's ResourceUtils: looks a layout or view id up by name in the
 * app's resources (0 when there is none).
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

final class ResourceUtils {
    private ResourceUtils() {
    }

    private static int lookUp(String type, String name) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    static int getLayoutId(String name) {
        return lookUp("layout", name);
    }

    static int getViewId(String name) {
        return lookUp("id", name);
    }

    static int getId(String name) {
        return getViewId(name);
    }
}
