/*
 * Holds resource IDs of the fraction values used as animation pivot points.
 */
package com.yb.basic;

/**
 * fractions
 */
public final class R$fraction {
    public static final int anim_dialog_pivot_x = 2131230720;
    public static final int anim_pivot_center = 2131230721;
    public static final int anim_pivot_y = 2131230722;
}
