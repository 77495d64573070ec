/*
 * Holds one drawable resource id as a compile-time int constant.
 */
package com.yb.red;

public final class R$drawable {
    public static final int icon_common_close = 2131165742;
}
