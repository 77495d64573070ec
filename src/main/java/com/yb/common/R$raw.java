/*
 * Maps eight raw resource names to int identifiers for Android raw-resource lookups. Values ascend
 * with name order but skip numbers, such as 2131755012 to 2131755016.
 */
package com.yb.common;

public final class R$raw {
        public static final int anim_coin_fly = 2131755008;
        public static final int anim_finger_click = 2131755009;
        public static final int anim_money_fly = 2131755010;
        public static final int anim_super_red = 2131755011;
        public static final int click = 2131755017;
        public static final int congratulation_reward = 2131755018;
        public static final int receive_cash_box = 2131755021;
        public static final int unfreeze_entrance = 2131755025;
    }
