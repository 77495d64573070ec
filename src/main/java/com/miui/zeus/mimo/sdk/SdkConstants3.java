/*
 * Holds two decoded string constants and a cache-size limit.
 */
package com.miui.zeus.mimo.sdk;

import mimo.strings.codec.StringCodec;

public class SdkConstants3 {
    public final static String PRIMARY_KEY = StringCodec.decode(new byte[]{}, "");
    public final static String SECONDARY_KEY = StringCodec.decode(new byte[]{}, "");
    /**
     * The trailing L makes the last multiply long; the value is 500 × 1024 × 1024 = 524,288,000.
     */
    public final static long MAX_CACHE_SIZE = 500 * 1024 * 1024L;
}
