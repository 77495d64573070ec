package com.yb.common;

/**
 * Each int[] lists attribute IDs in a fixed order, and each _name constant is the index of one
 * entry in that array.
 */
public final class R$styleable {
        /** <p>This symbol is the offset where the {@link R$attr#rewardType}
          attribute's value can be found in the {@link #CongratulationRewardView} array.
        */
        public static final int CongratulationRewardView_rewardType = 0;
        /** <p>This symbol is the offset where the {@link R$attr#showHighestLabel}
          attribute's value can be found in the {@link #CongratulationRewardView} array.
        */
        public static final int CongratulationRewardView_showHighestLabel = 1;
        /** <p>This symbol is the offset where the {@link R$attr#extraFunc}
          attribute's value can be found in the {@link #TitleBarView} array.
        */
        public static final int TitleBarView_extraFunc = 0;
        /** <p>This symbol is the offset where the {@link R$attr#titleName}
          attribute's value can be found in the {@link #TitleBarView} array.
        */
        public static final int TitleBarView_titleName = 1;
        /** <p>This symbol is the offset where the {@link R$attr#autoPlay}
          attribute's value can be found in the {@link #WebpAnimationImageView} array.
        */
        public static final int WebpAnimationImageView_autoPlay = 0;
        /** <p>This symbol is the offset where the {@link R$attr#repeatCount}
          attribute's value can be found in the {@link #WebpAnimationImageView} array.
        */
        public static final int WebpAnimationImageView_repeatCount = 1;

        /** Attributes that can be used with a CongratulationRewardView.
          @see #CongratulationRewardView_rewardType
          @see #CongratulationRewardView_showHighestLabel
         */
        public static final int[] CongratulationRewardView = {
            2130904444, 2130904490
        };
        /** Attributes that can be used with a TitleBarView.
          @see #TitleBarView_extraFunc
          @see #TitleBarView_titleName
         */
        public static final int[] TitleBarView = {
            2130903773, 2130904772
        };
        /** Attributes that can be used with a WebpAnimationImageView.
          @see #WebpAnimationImageView_autoPlay
          @see #WebpAnimationImageView_repeatCount
         */
        public static final int[] WebpAnimationImageView = {
            2130903108, 2130904441
        };
    }
