/*
 * Holds string resource identifiers. Only teenager_password_forget is initialized at its
 * declaration, which makes it a compile-time constant that is inlined where it is used. The other
 * nine are assigned in the static block and read at run time.
 */
package com.yb.teenager;

public final class R$string {
    public static final int app_name;
    public static final int teenager_mode_turn_off;
    public static final int teenager_mode_turn_on;
    public static final int teenager_password_forget = 2131821395;
    public static final int teenager_password_inconsistent;
    public static final int teenager_password_mode_confirmation;
    public static final int teenager_password_mode_setting;
    public static final int teenager_password_title_exit;
    public static final int teenager_password_wrong;
    public static final int teenager_tip_content;

    static {
        app_name = 2131820741;
        teenager_mode_turn_off = 2131821393;
        teenager_mode_turn_on = 2131821394;
        teenager_password_inconsistent = 2131821396;
        teenager_password_mode_confirmation = 2131821397;
        teenager_password_mode_setting = 2131821398;
        teenager_password_title_exit = 2131821399;
        teenager_password_wrong = 2131821400;
        teenager_tip_content = 2131821401;
    }
}
