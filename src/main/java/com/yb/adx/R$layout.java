/*
 * Integer layout ids for a test screen, a splash screen and a confirmation dialog.
 */
package com.yb.adx;

public final class R$layout {
   public static final int activity_advert_test;

   public static final int activity_splash_adx;

   public static final int dialog_compliance_confirm;

   static {
      activity_advert_test = 2131492893;
      activity_splash_adx = 2131492902;
      dialog_compliance_confirm = 2131493049;
   }
}
