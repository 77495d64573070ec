/*
 * Holds fourteen string keys, each produced by StringDecoder when the class initializes.
 */
package com.xiaomi.onetrack.storage2;

import mimo_1011.strings.codec.StringDecoder;

/**
 * Each value comes from a method call, so none is a compile-time constant. Readers fetch the keys
 * at runtime, and the first access to the class decodes all fourteen; the values are not inlined
 * into calling classes.
 */
public class KeyConstants {
    public static final String FIRST_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String SECOND_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String THIRD_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String FOURTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String FIFTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String SIXTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String SEVENTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String EIGHTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String NINTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String TENTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String ELEVENTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String TWELFTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String THIRTEENTH_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String FOURTEENTH_KEY = StringDecoder.decode(new byte[]{}, "");
}
