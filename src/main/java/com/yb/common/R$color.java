/*
 * Five color resource identifiers that ascend in name order but are not dense, since 2131034202
 * and 2131034203 are skipped.
 */
package com.yb.common;

public final class R$color {
        public static final int color_ea0000 = 2131034200;
        public static final int color_fff229 = 2131034201;
        public static final int color_tab_title = 2131034204;
        public static final int color_tab_title_normal = 2131034205;
        public static final int color_tab_title_selected = 2131034206;
    }
