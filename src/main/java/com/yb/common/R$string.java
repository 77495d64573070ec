/*
 * Maps text resource names to int identifiers, which Android resolves to the actual text through
 * Context.getString or similar calls, so no field here holds text itself. Entries sort by name and
 * ascend in value. Related prefixes such as launcher_protocol_, web_ssl_error_ and wechat_ are
 * packed into consecutive runs. Being static final ints, they are inlined into callers when those
 * callers are compiled.
 */
package com.yb.common;

public final class R$string {
        /**
         * The five alipay_auth_confirm_ entries take 2131820580 to 2131820584 in a row.
         */
        public static final int alipay_auth_confirm_desc = 2131820580;
        public static final int alipay_auth_confirm_desc_highlight_1 = 2131820581;
        public static final int alipay_auth_confirm_desc_highlight_2 = 2131820582;
        public static final int alipay_auth_confirm_operation = 2131820583;
        public static final int alipay_auth_confirm_subtitle = 2131820584;
        /**
         * app_name jumps to 2131820741 after 2131820584.
         */
        public static final int app_name = 2131820741;
        public static final int balance_coin_withdraw_tip_content_not_match = 2131820743;
        public static final int balance_money_withdraw_tip_content_not_match = 2131820744;
        public static final int balance_withdraw_tip_content_match = 2131820745;
        /**
         * The two common_reward_ entries take 2131820778 and 2131820779.
         */
        public static final int common_reward_count_desc = 2131820778;
        public static final int common_reward_skin_transform_to_coin = 2131820779;
        /**
         * Ten congratulation_ entries fill 2131820791 to 2131820800 without gaps. The _new variant
         * of direct_receive sits right after the plain one, at 2131820793.
         */
        public static final int congratulation_coin_reward = 2131820791;
        public static final int congratulation_direct_receive = 2131820792;
        public static final int congratulation_direct_receive_new = 2131820793;
        public static final int congratulation_money_reward = 2131820794;
        public static final int congratulation_receive_more = 2131820795;
        public static final int congratulation_withdraw_progress = 2131820796;
        public static final int congratulation_withdraw_progress_amount = 2131820797;
        public static final int congratulation_withdraw_progress_coin = 2131820798;
        public static final int congratulation_withdraw_progress_complete = 2131820799;
        public static final int congratulation_withdraw_progress_incomplete = 2131820800;
        /**
         * Like every other field here, invite_h5_url is an identifier of a text resource. Its text
         * is only available through a resource lookup.
         */
        public static final int invite_h5_url = 2131821027;
        /**
         * Ten launcher_protocol_ entries take 2131821090 to 2131821099 with no gap.
         */
        public static final int launcher_protocol_content = 2131821090;
        public static final int launcher_protocol_operation_agree = 2131821091;
        public static final int launcher_protocol_operation_disagree = 2131821092;
        public static final int launcher_protocol_privacy_agreement_name = 2131821093;
        public static final int launcher_protocol_title = 2131821094;
        public static final int launcher_protocol_user_agreement_name = 2131821095;
        public static final int launcher_protocol_warning_content = 2131821096;
        public static final int launcher_protocol_warning_exit = 2131821097;
        public static final int launcher_protocol_warning_think = 2131821098;
        public static final int launcher_protocol_warning_title = 2131821099;
        /**
         * protocol_privacy_agreement (2131821303) and launcher_protocol_privacy_agreement_name
         * (2131821093) are separate ids despite the shared words, and the same holds for the user
         * agreement pair.
         */
        public static final int protocol_privacy_agreement = 2131821303;
        public static final int protocol_user_agreement = 2131821304;
        public static final int qq_not_installed = 2131821305;
        public static final int receive_cash_bubble = 2131821306;
        /**
         * reward_coin, reward_money and the three reward_video_ entries take 2131821324 to
         * 2131821328 consecutively.
         */
        public static final int reward_coin = 2131821324;
        public static final int reward_money = 2131821325;
        public static final int reward_video_ad_shown_popup_content_common = 2131821326;
        public static final int reward_video_ad_shown_popup_content_newbie = 2131821327;
        public static final int reward_video_ad_shown_popup_content_withdraw = 2131821328;
        /**
         * The five share_ entries take 2131821343 to 2131821347.
         */
        public static final int share_method_qq = 2131821343;
        public static final int share_method_save_picture = 2131821344;
        public static final int share_method_wechat = 2131821345;
        public static final int share_save_successfully = 2131821346;
        public static final int share_title = 2131821347;
        /**
         * super_red_entrance at 2131821371 and super_red_label at 2131821382 leave ten values
         * between them unused here.
         */
        public static final int super_red_entrance = 2131821371;
        public static final int super_red_label = 2131821382;
        public static final int super_red_reward_video_ad_shown_popup_content_common = 2131821383;
        public static final int third_auth_protocol = 2131821407;
        public static final int third_auth_protocol_read_first = 2131821408;
        public static final int unfreeze_bubble = 2131821459;
        public static final int version_upgrade_confirm = 2131821477;
        public static final int version_upgrade_title = 2131821478;
        public static final int video_ad_loading_desc = 2131821493;
        public static final int video_ad_loading_title = 2131821494;
        /**
         * Seven web_ssl_error_ entries take 2131821496 to 2131821502 consecutively.
         */
        public static final int web_ssl_error_date_invalid = 2131821496;
        public static final int web_ssl_error_expired = 2131821497;
        public static final int web_ssl_error_id_mismatch = 2131821498;
        public static final int web_ssl_error_invalid = 2131821499;
        public static final int web_ssl_error_not_yet_valid = 2131821500;
        public static final int web_ssl_error_untrusted = 2131821501;
        public static final int web_ssl_error_warn_continue = 2131821502;
        /**
         * Fifteen wechat_ entries take 2131821503 to 2131821517 with no gap.
         */
        public static final int wechat_auth_bubble_tip = 2131821503;
        public static final int wechat_auth_desc_prefix = 2131821504;
        public static final int wechat_auth_desc_suffix = 2131821505;
        public static final int wechat_auth_login_cancel = 2131821506;
        public static final int wechat_auth_login_denied = 2131821507;
        public static final int wechat_auth_login_success = 2131821508;
        public static final int wechat_auth_operation = 2131821509;
        public static final int wechat_bind_status_bound = 2131821510;
        public static final int wechat_bind_status_unbound = 2131821511;
        public static final int wechat_bind_success = 2131821512;
        public static final int wechat_need_upgrade = 2131821513;
        public static final int wechat_not_installed = 2131821514;
        public static final int wechat_payment_cancel = 2131821515;
        public static final int wechat_payment_error = 2131821516;
        /**
         * At 2131821517, wechat_payment_success is the largest string id here.
         */
        public static final int wechat_payment_success = 2131821517;
    }
