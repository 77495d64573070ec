/*
 * Groups shared constants: two result codes, a set of strings produced by StringDecoder when the
 * class loads, three state values, a default flag and a timeout in seconds.
 */
package com.miui.zeus.mimo.sdk;

import mimo.text.codec.StringDecoder;

public class ConfigConstants {
    /**
     * The int constants are compile-time constants, so their values are copied into calling
     * classes; changing one needs those callers rebuilt too.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_UNKNOWN = -1;
    /**
     * Every string below is computed once, during class initialization, by StringDecoder.decode.
     * Since a method call is not a constant expression, callers read these fields at run time
     * instead of having the values copied into them.
     */
    public static final String configStringA = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringAA = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringAB = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringAC = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringAD = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringAE = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringAF = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringAG = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringAH = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringAI = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringB = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringC = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringD = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringE = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringF = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringG = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringH = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringI = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringJ = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringK = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringL = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringM = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringN = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringO = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringW = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringX = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringY = StringDecoder.decode(new byte[]{}, "");
    public static final String configStringZ = StringDecoder.decode(new byte[]{}, "");
    public static final int FLAG_DEFAULT = 0;
    /**
     * Read the states by value: STATE_IDLE is 0, STATE_ACTIVE is 1 and STATE_DONE is 2, even
     * though they are declared in a different order.
     */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_IDLE = 0;
    /**
     * The value is in seconds; convert it first when passing it to a millisecond API such as
     * DelayedTaskScheduler.schedule, where 30 seconds becomes 30000.
     */
    public static final int TIMEOUT_SECONDS = 30;
}
