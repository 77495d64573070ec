/*
 * Integer resource ids for two animations, held as compile-time constants.
 */
package com.yb.adx;

public final class R$anim {
   public static final int anim_alpha_in = 2130771980;

   public static final int anim_alpha_out = 2130771981;
}
