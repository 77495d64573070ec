/*
 * Reports whether the running build is debuggable by testing FLAG_DEBUGGABLE in the application
 * info of RuntimeInfo's context.
 */
package config;

import android.content.pm.ApplicationInfo;

import runtime.RuntimeInfo;

public final class DebugConfig {
    private DebugConfig() {
    }

    /** True for a debuggable build of the app. */
    public static boolean isDebug() {
        return (RuntimeInfo.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
