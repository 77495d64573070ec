/*
 * Four view ids assigned in a static initializer, so they are not compile-time constants and are
 * read at run time.
 */
package com.yb.red;

public final class R$id {
    public static final int ivClose;
    public static final int ivDialogBg;
    public static final int ivOperation;
    public static final int tvContent;

    static {
        ivClose = 2131297029;
        ivDialogBg = 2131297032;
        ivOperation = 2131297056;
        tvContent = 2131298573;
    }
}
