/*
 * Holds int identifiers for the withdraw package's string resources; code passes them to
 * getString, alone or with format arguments, and the platform returns the text for the current
 * locale. Entries sit in alphabetical order with rising values: the launch_withdraw_ group comes
 * first, then wihtdraw_user_level, then the withdraw_ group.
 */
package com.yb.withdraw;

/**
 * Fields are compile-time constants like those of the other resource classes here, so code built
 * against them holds copied values and must be recompiled along with any change to this class.
 */
public final class R$string {
  /**
   * The number and kind of format arguments each string takes live in its resource text, not here;
   * a getString call whose arguments do not match the placeholders fails with a format exception
   * at runtime.
   */
  public static final int launch_withdraw_insufficient_opportunity = 0x7f11020e;

  public static final int launch_withdraw_need_audit = 0x7f11020f;

  public static final int launch_withdraw_sequence_tip = 0x7f110210;

  public static final int launch_withdraw_tip_content_prefix = 0x7f110211;

  public static final int launch_withdraw_tip_content_suffix = 0x7f110212;

  public static final int launch_withdraw_tip_operation_answer = 0x7f110213;

  public static final int launch_withdraw_tip_operation_level = 0x7f110214;

  public static final int launch_withdraw_tip_operation_super_red = 0x7f110215;

  public static final int launch_withdraw_tip_operation_video_ad = 0x7f110216;

  public static final int launch_withdraw_tip_progress_answer = 0x7f110217;

  public static final int launch_withdraw_tip_progress_balance_coin = 0x7f110218;

  public static final int launch_withdraw_tip_progress_balance_money = 0x7f110219;

  public static final int launch_withdraw_tip_progress_level = 0x7f11021a;

  public static final int launch_withdraw_tip_progress_super_red = 0x7f11021b;

  public static final int launch_withdraw_tip_progress_video_ad = 0x7f11021c;

  public static final int launch_withdraw_tip_title_answer = 0x7f11021d;

  public static final int launch_withdraw_tip_title_balance = 0x7f11021e;

  public static final int launch_withdraw_tip_title_clock = 0x7f11021f;

  public static final int launch_withdraw_tip_title_level = 0x7f110220;

  public static final int launch_withdraw_tip_title_task = 0x7f110221;

  /**
   * A jump in value separates this entry from the one above; the ids need not be consecutive, so
   * code must never compute one id from another by arithmetic.
   */
  public static final int wihtdraw_user_level = 0x7f1103d5;

  public static final int withdraw_account_code = 0x7f1103d6;

  public static final int withdraw_balance_conversion = 0x7f1103d7;

  public static final int withdraw_balance_label = 0x7f1103d8;

  public static final int withdraw_condition_of_answer_num = 0x7f1103d9;

  public static final int withdraw_condition_of_coin = 0x7f1103da;

  public static final int withdraw_condition_of_level = 0x7f1103db;

  public static final int withdraw_condition_of_money = 0x7f1103dc;

  public static final int withdraw_condition_of_super_red = 0x7f1103dd;

  public static final int withdraw_condition_of_video_ad = 0x7f1103de;

  public static final int withdraw_condition_progress = 0x7f1103df;

  public static final int withdraw_config_amount = 0x7f1103e0;

  public static final int withdraw_config_title = 0x7f1103e1;

  public static final int withdraw_daily_available_opportunity = 0x7f1103e2;

  public static final int withdraw_daily_clock_condition = 0x7f1103e3;

  public static final int withdraw_daily_opportunity_limited = 0x7f1103e4;

  public static final int withdraw_launch_operation = 0x7f1103e5;

  public static final int withdraw_record_amount = 0x7f1103e9;

  public static final int withdraw_record_empty = 0x7f1103ea;

  public static final int withdraw_record_title = 0x7f1103eb;

  public static final int withdraw_result_account = 0x7f1103ec;

  public static final int withdraw_result_channel = 0x7f1103ed;

  public static final int withdraw_result_channel_alipay = 0x7f1103ee;

  public static final int withdraw_result_channel_wx = 0x7f1103ef;

  public static final int withdraw_result_operation = 0x7f1103f0;

  public static final int withdraw_result_paying_content = 0x7f1103f1;

  public static final int withdraw_result_paying_title = 0x7f1103f2;

  public static final int withdraw_result_popup_content = 0x7f1103f3;

  public static final int withdraw_result_success = 0x7f1103f4;

  public static final int withdraw_result_title = 0x7f1103f5;

  public static final int withdraw_rule_label = 0x7f1103f6;

  /**
   * Constants of the different resource classes are all int, so passing one of these where a
   * drawable or view id is expected compiles, and then misbehaves or throws
   * Resources.NotFoundException only at runtime.
   */
  public static final int withdraw_type_tab_coin_select = 0x7f1103f7;

  public static final int withdraw_type_tab_coin_unselect = 0x7f1103f8;

  public static final int withdraw_type_tab_money_select = 0x7f1103f9;

  public static final int withdraw_type_tab_money_unselect = 0x7f1103fa;
}
