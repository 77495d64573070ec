/*
 * Holds resource IDs of shared strings: common button labels, agreement titles, timer formats,
 * debug-tool entries, and download and permission messages. Fields given a value on their
 * declaration are constant variables under Java's rules, so code that reads them keeps the number
 * itself. Fields left blank get their value in the static block below and are read from this class
 * once it loads.
 */
package com.yb.basic;

/**
 * strings
 */
public final class R$string {
    public static final int app_name;
    public static final int common_activity_rule;
    public static final int common_cancel;
    public static final int common_choose_file;
    public static final int common_confirm;
    public static final int common_currency_unit;
    /**
     * common_got_it and common_known_it are separate resources with different IDs, so choosing one
     * does not change the other.
     */
    public static final int common_got_it = 2131820773;
    public static final int common_highest = 2131820774;
    public static final int common_known_it;
    public static final int common_loading;
    public static final int common_privacy_agreement = 2131820777;
    public static final int common_rule = 2131820780;
    public static final int common_search = 2131820781;
    public static final int common_submit = 2131820782;
    /**
     * The long and short timer formats are separate string resources, and only the long one is
     * assigned in the static block.
     */
    public static final int common_timer_format_long;
    public static final int common_timer_format_short = 2131820784;
    public static final int common_tip;
    public static final int common_user_agreement = 2131820786;
    public static final int common_withdraw = 2131820787;
    public static final int dokit_advert_test;
    public static final int dokit_change_http;
    public static final int dokit_common_test;
    public static final int dokit_drama = 2131820811;
    public static final int dokit_withdraw = 2131820812;
    public static final int download_complete;
    public static final int download_start = 2131820819;
    public static final int network_busy = 2131821237;
    public static final int permission_forward_message;
    public static final int permission_forward_positive;

    static {
        // Every blank final field declared above gets its single assignment here, because Java
        // rejects a static blank final that is left unassigned when the class initializes.
        app_name = 2131820741;
        common_activity_rule = 2131820768;
        common_cancel = 2131820769;
        common_choose_file = 2131820770;
        common_confirm = 2131820771;
        common_currency_unit = 2131820772;
        common_known_it = 2131820775;
        common_loading = 2131820776;
        common_timer_format_long = 2131820783;
        common_tip = 2131820785;
        dokit_advert_test = 2131820808;
        dokit_change_http = 2131820809;
        dokit_common_test = 2131820810;
        download_complete = 2131820813;
        permission_forward_message = 2131821287;
        permission_forward_positive = 2131821288;
    }
}
