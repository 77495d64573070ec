/*
 * Holds the resource id of one layout, layout_top_on_native_self.
 */
package com.yb.adx.topon;

public final class R$layout {
    public static final int layout_top_on_native_self = 2131493312;
}
