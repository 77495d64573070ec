/*
 * Formats epoch milliseconds as text. formatDateTime and formatWithPattern fill in a default
 * pattern and locale, then delegate down to formatWithLocale.
 */
package com.misano.library.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {
    public static final DateFormat defaultFormat = DateFormat.getInstance();

    /**
     * 默认时间格式:yyyy-MM-dd HH:mm:ss
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static String formatDateTime(long time) {
        return formatWithPattern("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String formatWithPattern(String pattern, long time) {
        return formatWithLocale(pattern, Locale.getDefault(), time);
    }

    public static String formatWithLocale(String pattern, Locale locale, long time) {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared between threads. It formats in the default time zone.
        return new SimpleDateFormat(pattern, locale).format(new Date(time));
    }
}
