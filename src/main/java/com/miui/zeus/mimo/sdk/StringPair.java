/*
 * Pair of two strings that refuses null in either position, with named getters for the first and
 * second values.
 */
package com.miui.zeus.mimo.sdk;

import android.util.Pair;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import mimo.support.strings.StringDecoder;

public class StringPair extends Pair<String, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Java requires super to run first, so the pair is built before the checks; a null in either
     * argument then throws IllegalArgumentException and no object is returned.
     */
    public StringPair(String str, String str2) {
        super(str, str2);
        if (str == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
        }
        if (str2 == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
