/*
 * Static defaults: a compile-time debug flag, off, plus a default name and tag decoded at class
 * load.
 */
package com.miui.zeus.mimo.sdk;

import mimo.text.codec.StringDecoder;

public final class SdkConstants4 {
    public static final boolean debugEnabled = false;
    public static final String defaultName = StringDecoder.decode(new byte[]{}, "");
    public static final String defaultTag = StringDecoder.decode(new byte[]{}, "");
}
