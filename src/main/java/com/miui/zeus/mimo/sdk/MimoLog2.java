/*
 * Static logging front end over android.util.Log with one global threshold. Each public method
 * logs only when logLevel is at least its own level (error 0, warn 1, info 2, debug 3, verbose 4),
 * and it prefixes the caller's tag through buildTag. Plain variants split long messages through
 * writeChunks, while the throwable variants send the message and stack trace in one Log call built
 * by formatMessage.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import mimo_1011.text.codec.StringDecoder;

public class MimoLog2 {

    private static final int MAX_CHUNK_LENGTH = 3000;
    private static final String TAG_PREFIX =
                                StringDecoder.decode(new byte[]{}, "");
    private static final String FALLBACK_TAG =
                                StringDecoder.decode(new byte[]{}, "");
    /**
     * These values match the literal levels that the methods below compare against and pass to
     * writeChunks.
     */
    private static final int LEVEL_ERROR = 0;
    private static final int LEVEL_WARN = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_DEBUG = 3;
    private static final int LEVEL_VERBOSE = 4;
    /**
     * Starts at 1, so only error and warn pass; setEnabled switches the value between 1 and 1000.
     */
    private static int logLevel = 1;

    public static String buildTag(String tag) {
        return StringDecoder.decode(new byte[]{}, "") + tag;
    }

    // Appends the stack trace with IP addresses masked.
    private static String formatMessage(String message, Throwable throwable) {
        // For a null throwable, Log.getStackTraceString returns an empty string, leaving just the
        // message and a newline.
        return message + "\n" + Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(throwable)).replaceAll(StringDecoder.decode(new byte[]{}, ""));
    }

    private static String trimToLastSegment(String value, String separator) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(separator)) {
            return null;
        }
        // Keeps the text after the last separator, skipping one character past where it starts:
        // "a.b.c" with "." gives "c". Without the separator the whole value comes back, and a null
        // or empty argument gives null.
        return !value.contains(separator) ? value : value.substring(value.lastIndexOf(separator) + 1);
    }

    public static void setEnabled(boolean enabled) {
        if (enabled) {
            // 1000 is above every level, so every call prints; false restores the default of 1.
            logLevel = 1000;
        } else {
            logLevel = 1;
        }
    }

    // Logs the message in pieces of at most 3000 characters.
    private static void writeChunks(String tag, String message, int level) {
        // A null or empty message prints nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Runs length / 3000 + 1 times so a trailing partial piece is included: 6500 characters
        // give pieces of 3000, 3000 and 500.
        for (int index = 0; index <= message.length() / 3000; index++) {
            int start = index * 3000;
            int min = Math.min(message.length(), (index + 1) * 3000);
            // Skips the extra empty piece when the length is an exact multiple: at 6000, index 2
            // has both start and end at 6000.
            if (start < min) {
                String substring = message.substring(start, min);
                // A level outside 0 to 4 prints nothing.
                if (level == 0) {
                    Log.e(tag, substring);
                } else if (level == 1) {
                    Log.w(tag, substring);
                } else if (level == 2) {
                    Log.i(tag, substring);
                } else if (level == 3) {
                    Log.d(tag, substring);
                } else if (level == 4) {
                    Log.v(tag, substring);
                }
            }
        }
    }

    public static void debug(String tag, String str) {
        if (logLevel >= 3) {
            writeChunks(buildTag(tag), str, 3);
        }
    }

    public static void debugWithThrowable(String tag, String str, Throwable th) {
        if (logLevel >= 3) {
            Log.d(buildTag(tag), formatMessage(str, th));
        }
    }

    public static void error(String tag, String str) {
        // logLevel only ever holds 1 or 1000 in this class, so error messages always print.
        if (logLevel >= 0) {
            writeChunks(buildTag(tag), str, 0);
        }
    }

    public static void errorWithThrowable(String tag, String str, Throwable th) {
        if (logLevel >= 0) {
            Log.e(buildTag(tag), formatMessage(str, th));
        }
    }

    public static void info(String tag, String str) {
        if (logLevel >= 2) {
            writeChunks(buildTag(tag), str, 2);
        }
    }

    public static void infoWithThrowable(String tag, String str, Throwable th) {
        if (logLevel >= 2) {
            Log.i(buildTag(tag), formatMessage(str, th));
        }
    }

    public static void verbose(String tag, String str) {
        if (logLevel >= 4) {
            writeChunks(buildTag(tag), str, 4);
        }
    }

    public static void verboseWithThrowable(String tag, String str, Throwable th) {
        if (logLevel >= 4) {
            Log.v(buildTag(tag), formatMessage(str, th));
        }
    }

    public static void warn(String tag, String str) {
        if (logLevel >= 1) {
            writeChunks(buildTag(tag), str, 1);
        }
    }

    public static void warnWithThrowable(String tag, String str, Throwable th) {
        if (logLevel >= 1) {
            Log.w(buildTag(tag), formatMessage(str, th));
        }
    }
}
