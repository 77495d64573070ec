/*
 * Maps drawable resource names to int identifiers that Android drawable lookups take. Values
 * ascend with the string order of the names, grouped by the prefixes bg_, icon_, pb_, pd_, pic_
 * and selector_, and they leave gaps wherever no entry in this class exists. Each field is a
 * static final int that Java inlines into reading classes at compile time, so an edited value
 * reaches callers only after they are rebuilt.
 */
package com.yb.common;

public final class R$drawable {
        /**
         * bg_common_dialog_body through bg_common_operation_positive_without_corners take six
         * consecutive ids, 2131165524 to 2131165529.
         */
        public static final int bg_common_dialog_body = 2131165524;
        public static final int bg_common_operation_negative_corners_12 = 2131165525;
        public static final int bg_common_operation_negative_corners_392 = 2131165526;
        public static final int bg_common_operation_negative_without_corners = 2131165527;
        public static final int bg_common_operation_positive_corners_12 = 2131165528;
        public static final int bg_common_operation_positive_without_corners = 2131165529;
        /**
         * bg_hint_dialog jumps to 2131165536, so 2131165530 to 2131165535 are not used by this
         * class.
         */
        public static final int bg_hint_dialog = 2131165536;
        public static final int bg_loading_board = 2131165540;
        public static final int bg_sequence_dialog = 2131165544;
        public static final int bg_withdraw_tip_operation = 2131165554;
        public static final int bg_wx_operation = 2131165555;
        /**
         * The icon_ names start at 2131165689, well above the last bg_ id, 2131165555.
         */
        public static final int icon_account_logout_operation = 2131165689;
        public static final int icon_alipay_confirm_auto_withdraw = 2131165692;
        public static final int icon_alipay_confirm_board_top = 2131165693;
        public static final int icon_alipay_confirm_icon = 2131165694;
        public static final int icon_alipay_confirm_operaiton_icon = 2131165695;
        public static final int icon_alipay_confirm_selector_selected = 2131165696;
        public static final int icon_alipay_confirm_title = 2131165697;
        /**
         * The two icon_answer_ entries take 2131165714 and 2131165715, after a gap following
         * icon_alipay_confirm_title at 2131165697.
         */
        public static final int icon_answer_receive_cash_bubble = 2131165714;
        public static final int icon_answer_unfreeze_bubble = 2131165715;
        public static final int icon_arrow_right = 2131165716;
        public static final int icon_auth_bg = 2131165717;
        public static final int icon_auth_operation = 2131165718;
        public static final int icon_auth_selector_normal = 2131165719;
        public static final int icon_auth_selector_selected = 2131165720;
        public static final int icon_auth_tip_bubble = 2131165721;
        public static final int icon_auth_title = 2131165722;
        public static final int icon_auth_wx = 2131165723;
        public static final int icon_auth_wx_payment = 2131165724;
        public static final int icon_auth_wx_white = 2131165725;
        /**
         * The six icon_auto_ad_ entries take 2131165726 to 2131165731 in a row.
         */
        public static final int icon_auto_ad_circle = 2131165726;
        public static final int icon_auto_ad_gift = 2131165727;
        public static final int icon_auto_ad_light = 2131165728;
        public static final int icon_auto_ad_progress = 2131165729;
        public static final int icon_auto_ad_progress_bg = 2131165730;
        public static final int icon_auto_ad_title = 2131165731;
        public static final int icon_back_arrow = 2131165732;
        /**
         * The icon_common_ entries run from 2131165741 to 2131165762 with one hole: 2131165747
         * lies between icon_common_coin_small and icon_common_dialog_body.
         */
        public static final int icon_common_back = 2131165741;
        public static final int icon_common_close = 2131165742;
        public static final int icon_common_close_circle = 2131165743;
        public static final int icon_common_coin_large = 2131165744;
        public static final int icon_common_coin_middle = 2131165745;
        public static final int icon_common_coin_small = 2131165746;
        public static final int icon_common_dialog_body = 2131165748;
        public static final int icon_common_dialog_close = 2131165749;
        public static final int icon_common_dialog_title = 2131165750;
        public static final int icon_common_list_empty = 2131165751;
        public static final int icon_common_operation_blue_small = 2131165752;
        public static final int icon_common_operation_gray_small = 2131165753;
        public static final int icon_common_operation_purple_small = 2131165754;
        public static final int icon_common_operation_yellow_large = 2131165755;
        public static final int icon_common_operation_yellow_middle = 2131165756;
        public static final int icon_common_operation_yellow_small = 2131165757;
        public static final int icon_common_reward_board = 2131165758;
        public static final int icon_common_reward_border = 2131165759;
        public static final int icon_common_reward_title = 2131165760;
        public static final int icon_common_tip = 2131165761;
        public static final int icon_common_video_ad = 2131165762;
        /**
         * Fifteen icon_congratulation_ entries take 2131165763 to 2131165777 with no gap.
         */
        public static final int icon_congratulation_anim_bg = 2131165763;
        public static final int icon_congratulation_anim_coin = 2131165764;
        public static final int icon_congratulation_anim_money = 2131165765;
        public static final int icon_congratulation_anim_title = 2131165766;
        public static final int icon_congratulation_anim_title_bg = 2131165767;
        public static final int icon_congratulation_bg = 2131165768;
        public static final int icon_congratulation_coin = 2131165769;
        public static final int icon_congratulation_money = 2131165770;
        public static final int icon_congratulation_operation_bg = 2131165771;
        public static final int icon_congratulation_progress = 2131165772;
        public static final int icon_congratulation_progress_withdraw_bubble = 2131165773;
        public static final int icon_congratulation_start = 2131165774;
        public static final int icon_congratulation_title = 2131165775;
        public static final int icon_congratulation_title_board = 2131165776;
        public static final int icon_congratulation_wx = 2131165777;
        /**
         * icon_hint_bg at 2131165789 follows a gap of eleven unused values after 2131165777.
         */
        public static final int icon_hint_bg = 2131165789;
        public static final int icon_loading_ball = 2131165804;
        public static final int icon_receive_cash_title = 2131165816;
        public static final int icon_sequence_bg = 2131165817;
        public static final int icon_share_qq = 2131165819;
        public static final int icon_share_save_picture = 2131165820;
        public static final int icon_share_wechat = 2131165821;
        public static final int icon_super_red_label = 2131165831;
        public static final int icon_switch_off = 2131165832;
        public static final int icon_switch_on = 2131165833;
        public static final int icon_video_ad_loading = 2131165862;
        public static final int icon_wx_confirm_icon = 2131165890;
        public static final int icon_wx_confirm_title = 2131165891;
        /**
         * Names starting with pb_, pd_ and pic_ follow in that order because b, d and i sort that
         * way, beginning at 2131166442.
         */
        public static final int pb_auto_ad_progress = 2131166442;
        public static final int pb_congratulation_withdraw_progress = 2131166445;
        public static final int pd_web_loading = 2131166449;
        public static final int pic_common_bg = 2131166456;
        public static final int pic_page_bg = 2131166459;
        /**
         * The selector_ ids, 2131166462, 2131166463, 2131166465 and 2131166471, are ascending but
         * not consecutive.
         */
        public static final int selector_auth_alipay_selector = 2131166462;
        public static final int selector_auth_wx_selector = 2131166463;
        public static final int selector_common_operation_small = 2131166465;
        /**
         * At 2131166471, selector_switch is the largest drawable id here.
         */
        public static final int selector_switch = 2131166471;
    }
