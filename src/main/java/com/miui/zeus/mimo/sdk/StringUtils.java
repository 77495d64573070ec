/*
 * Static string helpers for null and empty checks, number and boolean parsing with fallback
 * values, truncated decimal formatting and case-insensitive comparison by ASCII offset. Emptiness
 * means null or zero length, so a string of spaces is not empty. The parsers return the given
 * default instead of throwing. Among the static methods, only nullToEmpty skips the PatchProxy
 * check that can supply a result in place of the method's own work.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.math.BigDecimal;

import mimo_1011.text.decoder.StringDecoder;

public final class StringUtils {
    /**
     * Patch hook read at the start of each method except nullToEmpty; these static calls pass null
     * as the target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private StringUtils() {
    }

    public static String nullToEmpty(String str) {
        return str != null ? str : "";
    }

    public static boolean isEmpty(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect,
                true, 2712, new Class[]{String.class}, Boolean.TYPE);
        // Only null or zero length count as empty; a whitespace-only string does not.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect,
                true, 2713, new Class[]{String.class}, Boolean.TYPE);
        // The check goes through isEmpty, so a patch to isEmpty also changes this result.
        return proxy.isSupported
                ? ((Boolean) proxy.result).booleanValue()
                : !isEmpty(str);
    }

    public static boolean isInteger(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect,
                true, 2719, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // parseInt decides validity: an optional sign followed by decimal digits that fit in
            // an int, so "2147483648" or " 1" gives false.
            Integer.parseInt(str);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static String formatDouble(double d, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Double.valueOf(d), Integer.valueOf(i)}, null,
                changeQuickRedirect, true, 2711, new Class[]{Double.TYPE, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str = "";
        try {
            // rounding mode 1 truncates toward zero
            BigDecimal decimal = BigDecimal.valueOf(d).setScale(i, 1);
            // The pattern is built from decoded text placed around the digit count i.
            String format = StringDecoder.decode(new byte[]{}, "") + i
                    + StringDecoder.decode(new byte[]{}, "");
            // String.format uses the default locale, so the decimal separator can differ from one
            // device to another.
            str = String.format(format, decimal.doubleValue());
        } catch (Exception unused) {
        }
        // Any exception along the way leaves the empty string as the result.
        return str;
    }

    public static String defaultIfEmpty(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect,
                true, 2715, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null and empty both select str2, which is returned as it is, even when it is null.
        return TextUtils.isEmpty(str) ? str2 : str;
    }

    public static boolean equalsIgnoreCase(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect,
                true, 2714, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Two nulls are equal, and a single null is not equal to anything.
        if (str == null && str2 == null) {
            return true;
        }
        if (str == null || str2 == null) {
            return false;
        }
        char[] charArray = str.toCharArray();
        char[] charArray2 = str2.toCharArray();
        // Lengths are compared first so the loop can index both arrays by the same position.
        if (charArray.length != charArray2.length) {
            return false;
        }
        // characters count as equal when they differ by the ASCII case offset in either direction
        for (int i = 0; i < charArray.length; i++) {
            // Example: 'a' is 97 and 'A' is 65; 65 plus 32 equals 97, so this pair passes the
            // first test.
            if (charArray[i] != charArray2[i] && charArray[i] + ' ' != charArray2[i]) {
                char c = charArray[i];
                char c2 = charArray2[i];
                // The second test covers the other order, where c2 is 32 below c, as with 'a'
                // against 'A'.
                if (c != c2 && c - ' ' != c2) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean parseBoolean(String str, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str,
                        Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 2716, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Null or empty input returns the default z.
        if (TextUtils.isEmpty(str)) {
            return z;
        }
        try {
            // Boolean.parseBoolean never throws and returns true only for "true" in any case;
            // other text such as "yes" or "1" gives false, not z.
            return Boolean.parseBoolean(str);
        } catch (Exception unused) {
            return z;
        }
    }

    public static int parseInt(String str, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str,
                        Integer.valueOf(i)}, null, changeQuickRedirect,
                true, 2717, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        try {
            // The default i is returned for text that is not a decimal int, including values
            // beyond the int range such as "3000000000".
            return Integer.parseInt(str);
        } catch (Exception unused) {
            return i;
        }
    }

    public static long parseLong(String str, long j) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, Long.valueOf(j)}, null,
                changeQuickRedirect, true, 2718, new Class[]{String.class, Long.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (TextUtils.isEmpty(str)) {
            return j;
        }
        try {
            // Same fallback rule as parseInt, applied to the long range.
            return Long.parseLong(str);
        } catch (Exception unused) {
            return j;
        }
    }
}
