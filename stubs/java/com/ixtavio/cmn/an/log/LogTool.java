/*
 * Stand-in for the ixtavio common library's LogTool: writes to android.util.Log.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

public final class LogTool {
    private LogTool() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
