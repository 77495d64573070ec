/*
 * Holds integer view ids for the native ad views, such as title, description, image, install
 * button, logo, logo container, shake view container and close control, for code in this package
 * to look them up.
 */
package com.yb.adx.topon;

public final class R$id {
    public static final int native_ad_close = 2131298138;
    public static final int native_ad_content_image_area = 2131298139;
    public static final int native_ad_desc = 2131298140;
    public static final int native_ad_from = 2131298141;
    public static final int native_ad_image = 2131298142;
    public static final int native_ad_install_btn = 2131298143;
    public static final int native_ad_logo = 2131298144;
    public static final int native_ad_logo_container = 2131298145;
    public static final int native_ad_shake_view_container = 2131298146;
    public static final int native_ad_title = 2131298147;
    public static final int native_self_ad_logo = 2131298148;
}
