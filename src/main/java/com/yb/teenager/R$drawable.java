/*
 * Holds four drawable identifiers, each initialized at its declaration and therefore a
 * compile-time constant.
 */
package com.yb.teenager;

public final class R$drawable {
    public static final int icon_password_empty = 2131165812;
    public static final int icon_password_inputed = 2131165813;
    public static final int icon_teenager_umbrella = 2131165856;
    public static final int selector_password_state = 2131166468;
}
