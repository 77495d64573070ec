/*
 * Thin static wrappers over android.util.Log; error logs the throwable's message with its stack
 * trace, writing "null" when there is no message.
 */
package com.ixtavio.mob.template.dynamic.engine.log;

import android.util.Log;

/**
 * Logging of the template engine.
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
