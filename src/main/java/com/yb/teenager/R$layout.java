/*
 * Holds two layout identifiers assigned in the static block, so neither is a compile-time
 * constant.
 */
package com.yb.teenager;

public final class R$layout {
    public static final int activity_teenager_password;
    public static final int dialog_teenager_tip;

    static {
        activity_teenager_password = 2131492903;
        dialog_teenager_tip = 2131493061;
    }
}
