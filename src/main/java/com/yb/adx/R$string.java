/*
 * Integer string ids: three for a confirmation dialog's text and buttons, and five for per-format
 * placement ids.
 */
package com.yb.adx;

public final class R$string {
   public static final int compliance_confirm_content = 2131820788;

   public static final int compliance_confirm_operation_cancel = 2131820789;

   public static final int compliance_confirm_operation_confirm = 2131820790;

   public static final int placement_id_interstitial_ad;

   public static final int placement_id_native_ad;

   public static final int placement_id_reward_video_ad;

   public static final int placement_id_splash_ad;

   public static final int placement_id_super_red_ad;

   static {
      placement_id_interstitial_ad = 2131821297;
      placement_id_native_ad = 2131821298;
      placement_id_reward_video_ad = 2131821300;
      placement_id_splash_ad = 2131821301;
      placement_id_super_red_ad = 2131821302;
   }
}
