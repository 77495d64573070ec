/*
 * Holds resource IDs of the two animation-duration integer values.
 */
package com.yb.basic;

/**
 * integers
 */
public final class R$integer {
    public static final int anim_duration_150 = 2131361794;
    public static final int anim_duration_300 = 2131361795;
}
