/*
 * One style id assigned in a static initializer.
 */
package com.yb.red;

public final class R$style {
    public static final int BaseDialogStyle;

    static {
        BaseDialogStyle = 2131886377;
    }
}
