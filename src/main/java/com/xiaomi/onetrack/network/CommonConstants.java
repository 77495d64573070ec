/*
 * Holds shared constants for the network package: a zero default code and four string keys, each
 * built by StringDecoder when the class initializes.
 */
package com.xiaomi.onetrack.network;

import mimo_1011.security.strings.StringDecoder;

public class CommonConstants {
    public static final int DEFAULT_CODE = 0;

    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[] {}, "");
    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[] {}, "");
    public static final String KEY_TERTIARY = StringDecoder.decode(new byte[] {}, "");
    public static final String KEY_QUATERNARY = StringDecoder.decode(new byte[] {}, "");
}
