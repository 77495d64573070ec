/*
 * Shared timeout constants in milliseconds, of four, five and six seconds, plus one string
 * constant.
 */
package com.miui.zeus.mimo.sdk;

import mimo.strings.codec.StringDecoder;

public class Timeouts {
    public static final int TIMEOUT_SHORT = 4 * 1000;
    public static final int TIMEOUT_MEDIUM = 5 * 1000;
    public static final int TIMEOUT_LONG = 6 * 1000;

    public static final String TEXT = StringDecoder.decode(new byte[]{}, "");
}
