/*
 * Integer view ids for ad demo buttons, an ad container and dialog views, all assigned once in the
 * static block.
 */
package com.yb.adx;

public final class R$id {
   public static final int btnInterstitialAd;

   public static final int btnNativeAd;

   public static final int btnRewardVideoAd;

   public static final int btnSplashAd;

   public static final int btnSuperRedAd;

   public static final int flAdContainer;

   public static final int ivBody;

   public static final int spaceBodyBottom;

   public static final int tvCancel;

   public static final int tvConfirm;

   public static final int tvContent;

   public static final int viewHorizontalLine;

   public static final int viewVerticalLine;

   static {
      btnInterstitialAd = 2131296665;
      btnNativeAd = 2131296672;
      btnRewardVideoAd = 2131296674;
      btnSplashAd = 2131296675;
      btnSuperRedAd = 2131296676;
      flAdContainer = 2131296845;
      ivBody = 2131297021;
      spaceBodyBottom = 2131298394;
      tvCancel = 2131298558;
      tvConfirm = 2131298569;
      tvContent = 2131298573;
      viewHorizontalLine = 2131298691;
      viewVerticalLine = 2131298693;
   }
}
