// Stand-in for the OneTrack SDK's internal logger (com.xiaomi.onetrack.util.Logger), which the
// vendored OneTrack internals call but the tree lacks. Writes to android.util.Log; the three
// debug flags are one switch, set by OneTrack.setDebugMode.
package com.xiaomi.onetrack.util;

import android.util.Log;

public class Logger {
    public static volatile boolean DEBUG;
    public static volatile boolean debugEnabled;
    public static volatile boolean debugMode;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
        debugEnabled = debug;
        debugMode = debug;
    }

    public static String tag(String name) {
        return name;
    }

    public static String formatTag(String name) {
        return name;
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        if (DEBUG) Log.d(tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        d(tag, msg, t);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        d(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }
}
