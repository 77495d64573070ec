/*
 * Integer style ids; only DialogStyle is assigned in the static block rather than inline.
 */
package com.yb.adx;

public final class R$style {
   public static final int CrossFadeAnimStyle = 2131886385;

   public static final int DialogStyle;

   public static final int SplashAdxActivityTheme = 2131886537;

   static {
      DialogStyle = 2131886393;
   }
}
