/*
 * Holds the integer resource id of the raw resource named keep.
 */
package com.yb.adx.topon;

public final class R$raw {
    public static final int keep = 2131755020;
}
