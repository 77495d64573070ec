package runtime;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import appinit.AppContextHolder;

public final class RuntimeInfo {
    private RuntimeInfo() {
    }

    public static Context getContext() {
        return AppContextHolder.get();
    }

    /** The name of this process, or the package name when the system does not list it. */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
