/*
 * Holds a compile-time DEBUG flag set to false and two string constants decoded once at class
 * load.
 */
package com.miui.zeus.mimo.sdk;

import mimo_1011.util.strings.StringDecoder;

public final class SdkConstants2 {
    public static final boolean DEBUG = false;

    public static final String PRIMARY_VALUE = StringDecoder.deS(new byte[]{}, "");
    public static final String SECONDARY_VALUE = StringDecoder.deS(new byte[]{}, "");
}
