/*
 * Maps layout resource names for activity_, dialog_, item_, layout_, popup_ and view_ layouts to
 * int identifiers used by Android inflation calls. Values ascend with name order, and as static
 * final ints they are inlined into callers at compile time.
 */
package com.yb.common;

public final class R$layout {
        public static final int activity_change_product_environment = 2131492895;
        public static final int activity_web = 2131492906;
        public static final int dialog_alipay_auth_confirm = 2131493044;
        public static final int dialog_common_rule = 2131493046;
        public static final int dialog_common_share = 2131493047;
        public static final int dialog_common_tip = 2131493048;
        public static final int dialog_congratulation_anim = 2131493050;
        public static final int dialog_congratulation_reward = 2131493051;
        public static final int dialog_launcher_protocol = 2131493052;
        public static final int dialog_loading = 2131493056;
        public static final int dialog_trigger_auto_reward_ad = 2131493062;
        public static final int dialog_video_ad_loading = 2131493064;
        public static final int dialog_we_chat_auth_confirm = 2131493065;
        /**
         * item_bottom_navigation jumps to 2131493125 from 2131493065. It stays a separate id from
         * view_bottom_navigation at 2131493537, despite the shared bottom_navigation stem.
         */
        public static final int item_bottom_navigation = 2131493125;
        public static final int layout_common_list_empty = 2131493310;
        public static final int popup_common_tip = 2131493507;
        public static final int view_bottom_navigation = 2131493537;
        public static final int view_congratulation_reward = 2131493538;
        public static final int view_title_bar = 2131493544;
    }
