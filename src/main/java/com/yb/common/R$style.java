/*
 * Maps style resource names to int identifiers: one base style plus a bold and a normal family,
 * each with a plain entry and sizes sp_8 through sp_50. The family values run without gaps from
 * 2131887296 to 2131887383, bold first, ordered by name string. Because of that string order, sp_8
 * and sp_9 land at the end of each family rather than the start. As static final ints, these are
 * inlined into callers at compile time.
 */
package com.yb.common;

public final class R$style {
        /**
         * baseCommonFontStyle, at 2131887288, stands apart from the two families. The values
         * 2131887289 to 2131887295 are not used here.
         */
        public static final int baseCommonFontStyle = 2131887288;
        /**
         * The bold family has its plain style at 2131887296, then 43 sized entries up to
         * 2131887339, for 44 ids in all.
         */
        public static final int fontCommon_bold_style = 2131887296;
        /**
         * sp_10 is the first sized bold entry because the character 1 sorts before 8 and 9 in the
         * names.
         */
        public static final int fontCommon_bold_style_sp_10 = 2131887297;
        public static final int fontCommon_bold_style_sp_11 = 2131887298;
        public static final int fontCommon_bold_style_sp_12 = 2131887299;
        public static final int fontCommon_bold_style_sp_13 = 2131887300;
        public static final int fontCommon_bold_style_sp_14 = 2131887301;
        public static final int fontCommon_bold_style_sp_15 = 2131887302;
        public static final int fontCommon_bold_style_sp_16 = 2131887303;
        public static final int fontCommon_bold_style_sp_17 = 2131887304;
        public static final int fontCommon_bold_style_sp_18 = 2131887305;
        /**
         * No sp_2 entry exists, so sp_19 at 2131887306 is followed directly by sp_20 at
         * 2131887307.
         */
        public static final int fontCommon_bold_style_sp_19 = 2131887306;
        public static final int fontCommon_bold_style_sp_20 = 2131887307;
        public static final int fontCommon_bold_style_sp_21 = 2131887308;
        public static final int fontCommon_bold_style_sp_22 = 2131887309;
        public static final int fontCommon_bold_style_sp_23 = 2131887310;
        public static final int fontCommon_bold_style_sp_24 = 2131887311;
        public static final int fontCommon_bold_style_sp_25 = 2131887312;
        public static final int fontCommon_bold_style_sp_26 = 2131887313;
        public static final int fontCommon_bold_style_sp_27 = 2131887314;
        public static final int fontCommon_bold_style_sp_28 = 2131887315;
        public static final int fontCommon_bold_style_sp_29 = 2131887316;
        public static final int fontCommon_bold_style_sp_30 = 2131887317;
        public static final int fontCommon_bold_style_sp_31 = 2131887318;
        public static final int fontCommon_bold_style_sp_32 = 2131887319;
        public static final int fontCommon_bold_style_sp_33 = 2131887320;
        public static final int fontCommon_bold_style_sp_34 = 2131887321;
        public static final int fontCommon_bold_style_sp_35 = 2131887322;
        public static final int fontCommon_bold_style_sp_36 = 2131887323;
        public static final int fontCommon_bold_style_sp_37 = 2131887324;
        public static final int fontCommon_bold_style_sp_38 = 2131887325;
        public static final int fontCommon_bold_style_sp_39 = 2131887326;
        public static final int fontCommon_bold_style_sp_40 = 2131887327;
        public static final int fontCommon_bold_style_sp_41 = 2131887328;
        public static final int fontCommon_bold_style_sp_42 = 2131887329;
        public static final int fontCommon_bold_style_sp_43 = 2131887330;
        public static final int fontCommon_bold_style_sp_44 = 2131887331;
        public static final int fontCommon_bold_style_sp_45 = 2131887332;
        public static final int fontCommon_bold_style_sp_46 = 2131887333;
        public static final int fontCommon_bold_style_sp_47 = 2131887334;
        public static final int fontCommon_bold_style_sp_48 = 2131887335;
        public static final int fontCommon_bold_style_sp_49 = 2131887336;
        /**
         * The bold sp_50, at 2131887337, is followed by sp_8 and sp_9 rather than ending the
         * family.
         */
        public static final int fontCommon_bold_style_sp_50 = 2131887337;
        public static final int fontCommon_bold_style_sp_8 = 2131887338;
        public static final int fontCommon_bold_style_sp_9 = 2131887339;
        /**
         * The normal family begins at 2131887340, one past the last bold id, and mirrors the bold
         * layout exactly. Each normal id is the bold id of the same size plus 44.
         */
        public static final int fontCommon_normal_style = 2131887340;
        public static final int fontCommon_normal_style_sp_10 = 2131887341;
        public static final int fontCommon_normal_style_sp_11 = 2131887342;
        /**
         * For example, fontCommon_bold_style_sp_12 is 2131887299, and this one is 2131887299 + 44
         * = 2131887343.
         */
        public static final int fontCommon_normal_style_sp_12 = 2131887343;
        public static final int fontCommon_normal_style_sp_13 = 2131887344;
        public static final int fontCommon_normal_style_sp_14 = 2131887345;
        public static final int fontCommon_normal_style_sp_15 = 2131887346;
        public static final int fontCommon_normal_style_sp_16 = 2131887347;
        public static final int fontCommon_normal_style_sp_17 = 2131887348;
        public static final int fontCommon_normal_style_sp_18 = 2131887349;
        public static final int fontCommon_normal_style_sp_19 = 2131887350;
        public static final int fontCommon_normal_style_sp_20 = 2131887351;
        public static final int fontCommon_normal_style_sp_21 = 2131887352;
        public static final int fontCommon_normal_style_sp_22 = 2131887353;
        public static final int fontCommon_normal_style_sp_23 = 2131887354;
        public static final int fontCommon_normal_style_sp_24 = 2131887355;
        public static final int fontCommon_normal_style_sp_25 = 2131887356;
        public static final int fontCommon_normal_style_sp_26 = 2131887357;
        public static final int fontCommon_normal_style_sp_27 = 2131887358;
        public static final int fontCommon_normal_style_sp_28 = 2131887359;
        public static final int fontCommon_normal_style_sp_29 = 2131887360;
        public static final int fontCommon_normal_style_sp_30 = 2131887361;
        public static final int fontCommon_normal_style_sp_31 = 2131887362;
        public static final int fontCommon_normal_style_sp_32 = 2131887363;
        public static final int fontCommon_normal_style_sp_33 = 2131887364;
        public static final int fontCommon_normal_style_sp_34 = 2131887365;
        public static final int fontCommon_normal_style_sp_35 = 2131887366;
        public static final int fontCommon_normal_style_sp_36 = 2131887367;
        public static final int fontCommon_normal_style_sp_37 = 2131887368;
        public static final int fontCommon_normal_style_sp_38 = 2131887369;
        public static final int fontCommon_normal_style_sp_39 = 2131887370;
        public static final int fontCommon_normal_style_sp_40 = 2131887371;
        public static final int fontCommon_normal_style_sp_41 = 2131887372;
        public static final int fontCommon_normal_style_sp_42 = 2131887373;
        public static final int fontCommon_normal_style_sp_43 = 2131887374;
        public static final int fontCommon_normal_style_sp_44 = 2131887375;
        public static final int fontCommon_normal_style_sp_45 = 2131887376;
        public static final int fontCommon_normal_style_sp_46 = 2131887377;
        public static final int fontCommon_normal_style_sp_47 = 2131887378;
        public static final int fontCommon_normal_style_sp_48 = 2131887379;
        public static final int fontCommon_normal_style_sp_49 = 2131887380;
        public static final int fontCommon_normal_style_sp_50 = 2131887381;
        /**
         * The normal sp_8 (2131887382) and sp_9 (2131887383) close the family, as in the bold one.
         */
        public static final int fontCommon_normal_style_sp_8 = 2131887382;
        /**
         * 2131887383 is the largest style id. The 88 family ids plus the base style make 89
         * constants in the class.
         */
        public static final int fontCommon_normal_style_sp_9 = 2131887383;
    }
