/*
 * Holds shared constants: a debug flag fixed at compile time to false, and two strings decoded at
 * class initialization.
 */
package com.miui.zeus.mimo.sdk;

import mimo_1011.strings.codec.StringDecoder;

public final class Constants {
    public static final boolean DEBUG_MODE = false;
    public static final String DEFAULT_NAME = StringDecoder.decode(new byte[]{}, "");
    public static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, "");
}
