/*
 * Holds SDK-wide constants: DEBUG is a compile-time false, and the two name affixes are decoded
 * when the class is initialized.
 */
package com.miui.zeus.mimo.sdk;

import mimo.text.codec.StringDecoder;

/**
 * SDK常量
 */
public final class SdkConstants {
    public static final boolean DEBUG = false;

    public static final String NAME_PREFIX = StringDecoder.decode(new byte[]{}, "");
    public static final String NAME_SUFFIX = StringDecoder.decode(new byte[]{}, "");
}
