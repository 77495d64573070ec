/*
 * Holds the integer resource ids of two drawables, icon_ad_close and icon_ad_logo.
 */
package com.yb.adx.topon;

public final class R$drawable {
    public static final int icon_ad_close = 2131165690;
    public static final int icon_ad_logo = 2131165691;
}
