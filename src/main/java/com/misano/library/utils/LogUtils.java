/*
 * Wraps android.util.Log behind a global switch, so nothing is logged until enabled is set true. A
 * null or empty tag falls back to "LogUtils". When showCallerInfo is set, debug, info and error
 * take a stack trace and find the first frame outside this class. That frame's method name and
 * line number prefix the message, and its file name without the .java suffix becomes the tag if
 * none was given. The Format variants build the message with String.format and then delegate.
 */
package com.misano.library.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * 日志工具类，格式：[函数名:行号] 日志消息
 * <p>
 * 使用时先调用setEnabled方法，开启日志
 */
public abstract class LogUtils {
    public static boolean enabled = false;
    public static boolean showCallerInfo = false;

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (!enabled) {
            return;
        }

        if (!showCallerInfo) {
            Log.d(TextUtils.isEmpty(tag) ? "LogUtils" : tag, msg);
            return;
        }

        // A new Throwable captures the stack at this point, with the innermost frame first.
        StackTraceElement[] callStack = new Throwable().getStackTrace();
        String fileName = TextUtils.isEmpty(tag) ? getCallerFileName(callStack) : tag;
        String message = buildMessage(callStack, msg);
        Log.d(fileName, message);
    }

    public static void debugFormat(String tag, String format, Object... args) {
        String msg;
        if (TextUtils.isEmpty(format)) {
            // A null or empty format logs a single space. With no arguments, the format text is
            // logged unchanged, so a % in it is not interpreted.
            msg = " ";
        } else if (args != null && args.length > 0) {
            // Locale.US keeps digits and decimal separators the same whatever the device locale.
            msg = String.format(Locale.US, format, args);
        } else {
            msg = format;
        }

        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (!enabled) {
            return;
        }

        if (!showCallerInfo) {
            Log.i(TextUtils.isEmpty(tag) ? "LogUtils" : tag, msg);
            return;
        }

        StackTraceElement[] callStack = new Throwable().getStackTrace();
        String fileName = TextUtils.isEmpty(tag) ? getCallerFileName(callStack) : tag;
        String message = buildMessage(callStack, msg);
        Log.i(fileName, message);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        String msg;
        if (TextUtils.isEmpty(format)) {
            msg = " ";
        } else if (args != null && args.length > 0) {
            // The same rules as debugFormat apply: a blank format gives a space, and the text is
            // formatted only when arguments are present.
            msg = String.format(Locale.US, format, args);
        } else {
            msg = format;
        }

        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (!enabled) {
            return;
        }

        if (!showCallerInfo) {
            Log.e(TextUtils.isEmpty(tag) ? "LogUtils" : tag, msg);
            return;
        }

        StackTraceElement[] callStack = new Throwable().getStackTrace();
        String fileName = TextUtils.isEmpty(tag) ? getCallerFileName(callStack) : tag;
        String message = buildMessage(callStack, msg);
        Log.e(fileName, message);
    }

    /**
     * The first frame whose class is not LogUtils is the caller, for example the method that
     * called info. Element 1 is used only when every frame belongs to this class.
     */
    public static String getCallerMethod(StackTraceElement[] callStack) {
        for (StackTraceElement element : callStack) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                return element.getMethodName();
            }
        }

        return callStack[1].getMethodName();
    }

    public static String buildMessage(StackTraceElement[] callStack, String msg) {
        return "[" + getCallerMethod(callStack) + ":" + getCallerLine(callStack) + "] " + msg;
    }

    public static String getCallerFileName(StackTraceElement[] callStack) {
        for (StackTraceElement element : callStack) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                final String fileNameTmp = element.getFileName();
                // For "MainActivity.java" the index is 12, so the tag becomes "MainActivity". A
                // name with neither suffix is kept whole.
                int idx = fileNameTmp.indexOf(".java");
                if (idx == -1) {
                    idx = fileNameTmp.indexOf(".Java");
                }

                return idx == -1 ? fileNameTmp : fileNameTmp.substring(0, idx);
            }
        }

        final String fileNameTmp = callStack[2].getFileName();
        int idx = fileNameTmp.indexOf(".java");
        if (idx == -1) {
            idx = fileNameTmp.indexOf(".Java");
        }

        return idx == -1 ? fileNameTmp : fileNameTmp.substring(0, idx);
    }

    /**
     * Uses the same caller frame as getCallerMethod, so the method name and line in the prefix
     * always come from the same frame.
     */
    public static int getCallerLine(StackTraceElement[] callStack) {
        for (StackTraceElement element : callStack) {
            if (!element.getClassName().equals(LogUtils.class.getName())) {
                return element.getLineNumber();
            }
        }

        return callStack[1].getLineNumber();
    }
}
