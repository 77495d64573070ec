/*
 * Stand-in for the MiMo ad SDK's native string decoder. It decodes nothing: every call
 * answers an empty string, so whatever rests on the hidden strings cannot work here.
 */
package com.miui.zeus.jni;

public final class NativeUtils {
    private NativeUtils() {
    }

    public static String a(String data, boolean flag) {
        return "";
    }
}
