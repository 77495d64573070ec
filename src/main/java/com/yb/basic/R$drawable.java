/*
 * Holds resource IDs for shared drawables such as the default avatar and image placeholder. They
 * are assigned in a static block, so callers read them from this class at run time.
 */
package com.yb.basic;

/**
 * drawables
 */
public final class R$drawable {
    public static final int icon_change_http;
    public static final int icon_common_ads;
    public static final int icon_common_debug;
    public static final int icon_default_avatar;
    public static final int icon_img_placeholder;

    static {
        icon_change_http = 2131165739;
        icon_common_ads = 2131165740;
        icon_common_debug = 2131165747;
        icon_default_avatar = 2131165779;
        icon_img_placeholder = 2131165790;
    }
}
