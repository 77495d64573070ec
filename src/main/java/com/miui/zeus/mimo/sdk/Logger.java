/*
 * Writes tagged Android log lines behind a level gate. Each public method compares getLogLevel
 * with a fixed number: 0 error, 1 warn, 2 info, 3 debug, 4 verbose. The two-argument forms pass
 * the message through printChunks, which splits it into pieces of at most 3000 characters. The
 * forms with a Throwable write one line with the stack trace appended. formatLog builds every tag
 * from the shared prefix and package suffix set by init, plus the calling thread's name. Each
 * method first asks PatchProxy and returns early when PatchProxy reports the call as supported.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import mimo_1011.strings.codec.StringDecoder;

public class Logger {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String MAIN_THREAD_NAME = StringDecoder.decode(new byte[]{}, "");
    private static final int MAX_CHUNK_LENGTH = 3000;
    /**
     * The level thresholds in the logging methods and the cases in printChunks are written as
     * literals that match these values.
     */
    private static final int LEVEL_ERROR = 0;
    private static final int LEVEL_WARN = 1;
    private static final int LEVEL_INFO = 2;
    private static final int LEVEL_DEBUG = 3;
    private static final int LEVEL_VERBOSE = 4;
    /**
     * Captured at class initialization, so loading this class needs the Android main looper;
     * formatLog compares against it to label main-thread calls.
     */
    private static long mainThreadId = Looper.getMainLooper().getThread().getId();
    /**
     * Shared by all threads and replaced by init; formatLog puts it at the start of every tag.
     */
    private static String prefix = StringDecoder.decode(new byte[]{}, "");
    /**
     * Stays null until init runs with a context and enablePackageSuffix set; while null or empty,
     * formatLog leaves it out of the tag.
     */
    private static String packageSuffix = null;

    /**
     * With debug on, the level 1000 passes every threshold; otherwise 1 lets through only error
     * and warn, so info, debug and verbose produce nothing.
     */
    private static int getLogLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2624, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return MimoSdkInitHolder.isDebugOn() ? 1000 : 1;
    }

    /**
     * Same as the three-argument form with the package suffix turned on.
     */
    public static void init(Context context, String customPrefix) {
        if (PatchProxy.proxy(new Object[]{context, customPrefix}, null, changeQuickRedirect, true, 2625, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        init(context, customPrefix, true);
    }

    public static void init(Context context, String customPrefix, boolean enablePackageSuffix) {
        if (PatchProxy.proxy(new Object[]{context, customPrefix, new Byte(enablePackageSuffix ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2626, new Class[]{Context.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // The package name is trimmed to the text after its last separator, so with a
        // single-character separator, "a.b.c" gives "c".
        if (!(context == null || !enablePackageSuffix || context == null)) {
            packageSuffix = trimPrefix(context.getPackageName(), StringDecoder.decode(new byte[]{}, ""));
        }
        // The prefix is replaced even when no context is given, and it may be set to null.
        prefix = customPrefix;
    }

    /**
     * The level is checked before any string work, so a disabled debug call costs no
     * concatenation. Non-null items are joined with no separator and null items are skipped, so
     * ("x", null, 5) logs "x5". A null array logs nothing.
     */
    public static void debug(String tag, Object... msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2627, new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 3 && msg != null) {
            StringBuilder result = new StringBuilder();
            for (Object o : msg) {
                if (o != null) {
                    result.append(o.toString());
                }
            }
            // Calls the String overload, which checks the level again and splits long text.
            debug(tag, result.toString());
        }
    }

    public static void debug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2628, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 3) {
            printChunks(formatLog(tag), msg, 3);
        }
    }

    public static void debug(String tag, String msg, Throwable thr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, thr}, null, changeQuickRedirect, true, 2629, new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 3) {
            // Throwable forms bypass printChunks, so a long message plus trace goes out as one
            // call and is not split.
            Log.d(formatLog(tag), formatWithStack(msg, thr));
        }
    }

    public static void error(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2630, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // getLogLevel never returns less than 1, so this check always passes and errors are always
        // written.
        if (getLogLevel() >= 0) {
            printChunks(formatLog(tag), msg, 0);
        }
    }

    public static void error(String tag, String msg, Throwable thr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, thr}, null, changeQuickRedirect, true, 2631, new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 0) {
            Log.e(formatLog(tag), formatWithStack(msg, thr));
        }
    }

    public static void warn(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2632, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 1) {
            printChunks(formatLog(tag), msg, 1);
        }
    }

    public static void warn(String tag, String msg, Throwable thr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, thr}, null, changeQuickRedirect, true, 2633, new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 1) {
            Log.w(formatLog(tag), formatWithStack(msg, thr));
        }
    }

    public static void info(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2634, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 2) {
            printChunks(formatLog(tag), msg, 2);
        }
    }

    public static void info(String tag, String msg, Throwable thr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, thr}, null, changeQuickRedirect, true, 2635, new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 2) {
            Log.i(formatLog(tag), formatWithStack(msg, thr));
        }
    }

    public static void verbose(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 2636, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 4) {
            printChunks(formatLog(tag), msg, 4);
        }
    }

    public static void verbose(String tag, String msg, Throwable thr) {
        if (PatchProxy.proxy(new Object[]{tag, msg, thr}, null, changeQuickRedirect, true, 2637, new Class[]{String.class, String.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        if (getLogLevel() >= 4) {
            Log.v(formatLog(tag), formatWithStack(msg, thr));
        }
    }

    /**
     * Returns null if either argument is null or empty, and returns the input unchanged if the
     * prefix does not occur. Otherwise the result starts one character after the start of the last
     * match, which removes the whole prefix only when it is one character long.
     */
    private static String trimPrefix(String input, String prefix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, prefix}, null, changeQuickRedirect, true, 2639, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(input) || TextUtils.isEmpty(prefix)) {
            return null;
        } else {
            if (!input.contains(prefix)) {
                return input;
            }
            return input.substring(input.lastIndexOf(prefix) + 1);
        }
    }

    // Long messages are written in slices of 3000 characters.
    private static void printChunks(String tag, String message, int level) {
        if (PatchProxy.proxy(new Object[]{tag, message, new Integer(level)}, null, changeQuickRedirect, true, 2638, new Class[]{String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            // The bound is inclusive, so a 6500-character message gives slices 0-3000, 3000-6000
            // and 6000-6500. For exactly 6000 characters the third pass has start equal to end and
            // is skipped by the check below. Null or empty messages print nothing.
            for (int index = 0; index <= message.length() / 3000; index++) {
                int start = index * 3000;
                int end = Math.min(message.length(), start + 3000);
                if (start < end) {
                    String part = message.substring(start, end);
                    // A level outside 0 to 4 matches no case and writes nothing.
                    switch (level) {
                        case 0:
                            Log.e(tag, part);
                            break;
                        case 1:
                            Log.w(tag, part);
                            break;
                        case 2:
                            Log.i(tag, part);
                            break;
                        case 3:
                            Log.d(tag, part);
                            break;
                        case 4:
                            Log.v(tag, part);
                            break;
                    }
                }
            }
        }
    }

    public static String formatLog(String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag}, null, changeQuickRedirect, true, 2640, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The main thread gets a fixed label. Other threads use their name, or their numeric id
        // when the name is empty, so tags from different threads can be told apart.
        String tName = mainThreadId == Thread.currentThread().getId() ? MAIN_THREAD_NAME : TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName();
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(tag);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        // The suffix and the separator after it are added only when init has set a non-empty
        // suffix.
        if (!TextUtils.isEmpty(packageSuffix)) {
            sb.append(packageSuffix);
            sb.append(StringDecoder.decode(new byte[]{}, ""));
        }
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        sb.append(tName);
        sb.append(StringDecoder.decode(new byte[]{}, ""));
        return sb.toString();
    }

    private static String formatWithStack(String msg, Throwable thr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg, thr}, null, changeQuickRedirect, true, 2641, new Class[]{String.class, Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Java string concatenation turns a null msg into the text "null"; the trace goes after a
        // newline.
        return msg + "\n" + getStackTraceString(thr);
    }

    // IP addresses in the stack trace are masked.
    public static String getStackTraceString(Throwable tr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tr}, null, changeQuickRedirect, true, 2642, new Class[]{Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every match of Android's IP_ADDRESS pattern is replaced, not only the first.
        // Log.getStackTraceString returns an empty string for a null throwable, so a null argument
        // adds only an empty line.
        return Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(tr)).replaceAll(StringDecoder.decode(new byte[]{}, ""));
    }
}
