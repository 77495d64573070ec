/*
 * Three string resource ids, each assigned in the static block rather than at declaration.
 */
package com.yb.red;

public final class R$string {
    public static final int permission_cancel;
    public static final int permission_forward;
    public static final int permission_tip_content;

    static {
        permission_cancel = 2131821285;
        permission_forward = 2131821286;
        permission_tip_content = 2131821289;
    }
}
