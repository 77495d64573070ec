/*
 * One layout id, set in a static initializer rather than inline.
 */
package com.yb.red;

public final class R$layout {
    public static final int dialog_permission_tip;

    static {
        dialog_permission_tip = 2131493058;
    }
}
