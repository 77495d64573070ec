/*
 * Maps dimension resource names to int identifiers for Android layout and drawing code. Each field
 * is a static final int, which Java copies into every class that reads it at compile time, so a
 * changed value reaches callers only after they are recompiled. Values rise with the plain string
 * order of the names, not with their numeric suffix. They fall into three runs: the dp_ entries,
 * the sp_ entries 1024 above them, and three tab_ entries. No two fields share a value.
 */
package com.yb.common;

/**
 * Only static constants live here, read as R$dimen.dp_16 and so on. An id means nothing until it
 * is passed to an Android Resources lookup.
 */
public final class R$dimen {
        /**
         * String order puts dp_1, dp_10, dp_100 and dp_11 next to each other, so they get
         * 2131099830, 2131099831, 2131099832 and 2131099833. A larger suffix does not mean a
         * larger id.
         */
        public static final int dp_1 = 2131099830;
        public static final int dp_10 = 2131099831;
        public static final int dp_100 = 2131099832;
        public static final int dp_11 = 2131099833;
        public static final int dp_12 = 2131099834;
        public static final int dp_13 = 2131099835;
        public static final int dp_14 = 2131099836;
        /**
         * dp_145 sorts between dp_14 and dp_15, so its id 2131099837 falls between 2131099836 and
         * 2131099838.
         */
        public static final int dp_145 = 2131099837;
        public static final int dp_15 = 2131099838;
        public static final int dp_16 = 2131099839;
        public static final int dp_17 = 2131099840;
        public static final int dp_18 = 2131099841;
        public static final int dp_19 = 2131099842;
        /**
         * dp_2 follows dp_19, at 2131099843 right after 2131099842, because the character 2 sorts
         * after the 1 that starts 19.
         */
        public static final int dp_2 = 2131099843;
        public static final int dp_20 = 2131099844;
        public static final int dp_21 = 2131099845;
        public static final int dp_22 = 2131099846;
        /**
         * dp_221 takes 2131099847, between dp_22 at 2131099846 and dp_23 at 2131099848, by the
         * same string ordering.
         */
        public static final int dp_221 = 2131099847;
        public static final int dp_23 = 2131099848;
        public static final int dp_24 = 2131099849;
        public static final int dp_25 = 2131099850;
        public static final int dp_26 = 2131099851;
        public static final int dp_27 = 2131099852;
        public static final int dp_28 = 2131099853;
        public static final int dp_29 = 2131099854;
        public static final int dp_3 = 2131099855;
        public static final int dp_30 = 2131099856;
        public static final int dp_31 = 2131099857;
        public static final int dp_32 = 2131099858;
        public static final int dp_33 = 2131099859;
        /**
         * dp_337 takes 2131099860, between dp_33 at 2131099859 and dp_34 at 2131099861.
         */
        public static final int dp_337 = 2131099860;
        public static final int dp_34 = 2131099861;
        public static final int dp_35 = 2131099862;
        public static final int dp_36 = 2131099863;
        public static final int dp_37 = 2131099864;
        public static final int dp_38 = 2131099865;
        public static final int dp_39 = 2131099866;
        public static final int dp_4 = 2131099867;
        public static final int dp_40 = 2131099868;
        public static final int dp_41 = 2131099869;
        public static final int dp_42 = 2131099870;
        public static final int dp_43 = 2131099871;
        public static final int dp_44 = 2131099872;
        public static final int dp_45 = 2131099873;
        public static final int dp_46 = 2131099874;
        public static final int dp_47 = 2131099875;
        public static final int dp_48 = 2131099876;
        public static final int dp_49 = 2131099877;
        /**
         * dp_5 sits at 2131099878, after dp_49 and before dp_50.
         */
        public static final int dp_5 = 2131099878;
        public static final int dp_50 = 2131099879;
        public static final int dp_51 = 2131099880;
        public static final int dp_52 = 2131099881;
        public static final int dp_53 = 2131099882;
        public static final int dp_54 = 2131099883;
        public static final int dp_55 = 2131099884;
        public static final int dp_56 = 2131099885;
        public static final int dp_57 = 2131099886;
        public static final int dp_58 = 2131099887;
        public static final int dp_59 = 2131099888;
        public static final int dp_6 = 2131099889;
        public static final int dp_60 = 2131099890;
        public static final int dp_61 = 2131099891;
        public static final int dp_62 = 2131099892;
        public static final int dp_63 = 2131099893;
        public static final int dp_64 = 2131099894;
        public static final int dp_65 = 2131099895;
        public static final int dp_66 = 2131099896;
        public static final int dp_67 = 2131099897;
        public static final int dp_68 = 2131099898;
        public static final int dp_69 = 2131099899;
        public static final int dp_7 = 2131099900;
        public static final int dp_70 = 2131099901;
        public static final int dp_71 = 2131099902;
        public static final int dp_72 = 2131099903;
        public static final int dp_73 = 2131099904;
        public static final int dp_74 = 2131099905;
        public static final int dp_75 = 2131099906;
        public static final int dp_76 = 2131099907;
        public static final int dp_77 = 2131099908;
        public static final int dp_78 = 2131099909;
        public static final int dp_79 = 2131099910;
        public static final int dp_8 = 2131099911;
        public static final int dp_80 = 2131099912;
        public static final int dp_81 = 2131099913;
        public static final int dp_82 = 2131099914;
        public static final int dp_83 = 2131099915;
        public static final int dp_84 = 2131099916;
        public static final int dp_85 = 2131099917;
        public static final int dp_86 = 2131099918;
        public static final int dp_87 = 2131099919;
        public static final int dp_88 = 2131099920;
        public static final int dp_89 = 2131099921;
        public static final int dp_9 = 2131099922;
        public static final int dp_90 = 2131099923;
        public static final int dp_91 = 2131099924;
        public static final int dp_92 = 2131099925;
        public static final int dp_93 = 2131099926;
        public static final int dp_94 = 2131099927;
        public static final int dp_95 = 2131099928;
        public static final int dp_96 = 2131099929;
        public static final int dp_97 = 2131099930;
        public static final int dp_98 = 2131099931;
        /**
         * dp_99 closes the dp run. 2131099932 minus 2131099830 plus one gives 103 ids, which
         * matches dp_1 to dp_100 plus dp_145, dp_221 and dp_337, so the run has no gaps.
         */
        public static final int dp_99 = 2131099932;
        /**
         * sp_1 starts a second run exactly 1024 above dp_99 (2131099932 + 1024 = 2131100956). No
         * field in this class uses the values in between.
         */
        public static final int sp_1 = 2131100956;
        public static final int sp_10 = 2131100957;
        public static final int sp_11 = 2131100958;
        public static final int sp_12 = 2131100959;
        public static final int sp_13 = 2131100960;
        public static final int sp_14 = 2131100961;
        public static final int sp_15 = 2131100962;
        public static final int sp_16 = 2131100963;
        public static final int sp_17 = 2131100964;
        public static final int sp_18 = 2131100965;
        public static final int sp_19 = 2131100966;
        public static final int sp_2 = 2131100967;
        public static final int sp_20 = 2131100968;
        public static final int sp_21 = 2131100969;
        public static final int sp_22 = 2131100970;
        public static final int sp_23 = 2131100971;
        public static final int sp_24 = 2131100972;
        public static final int sp_25 = 2131100973;
        public static final int sp_26 = 2131100974;
        public static final int sp_27 = 2131100975;
        public static final int sp_28 = 2131100976;
        public static final int sp_29 = 2131100977;
        public static final int sp_3 = 2131100978;
        public static final int sp_30 = 2131100979;
        public static final int sp_31 = 2131100980;
        public static final int sp_32 = 2131100981;
        public static final int sp_33 = 2131100982;
        public static final int sp_34 = 2131100983;
        public static final int sp_35 = 2131100984;
        public static final int sp_36 = 2131100985;
        public static final int sp_37 = 2131100986;
        public static final int sp_38 = 2131100987;
        public static final int sp_39 = 2131100988;
        public static final int sp_4 = 2131100989;
        public static final int sp_40 = 2131100990;
        public static final int sp_41 = 2131100991;
        public static final int sp_42 = 2131100992;
        public static final int sp_43 = 2131100993;
        public static final int sp_44 = 2131100994;
        public static final int sp_45 = 2131100995;
        public static final int sp_46 = 2131100996;
        public static final int sp_47 = 2131100997;
        public static final int sp_48 = 2131100998;
        public static final int sp_49 = 2131100999;
        /**
         * sp_5 sits at 2131101000, after sp_49 and before sp_50, following the same string
         * ordering as the dp run.
         */
        public static final int sp_5 = 2131101000;
        public static final int sp_50 = 2131101001;
        public static final int sp_6 = 2131101002;
        public static final int sp_7 = 2131101003;
        public static final int sp_8 = 2131101004;
        /**
         * sp_9 ends the sp run. The range 2131100956 through 2131101005 holds 50 ids for sp_1 to
         * sp_50, with none skipped.
         */
        public static final int sp_9 = 2131101005;
        /**
         * The tab_ entries resume at 2131101011, leaving 2131101006 to 2131101010 unused here, and
         * then continue one apart.
         */
        public static final int tab_icon_offset_size = 2131101011;
        public static final int tab_title_text_size = 2131101012;
        /**
         * This is the largest id in the class, at 2131101013. Like every value here, it is below
         * Integer.MAX_VALUE (2147483647), so it fits an int without turning negative.
         */
        public static final int tab_vertical_offset = 2131101013;
    }
