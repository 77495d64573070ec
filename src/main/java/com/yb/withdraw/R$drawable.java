/*
 * Holds int identifiers for the withdraw package's drawable resources, which code hands to Android
 * APIs such as Resources.getDrawable or ImageView.setImageResource to obtain the images. Names
 * appear in alphabetical order and the values rise with them, so a value seen at runtime can be
 * matched to its name by scanning down the list.
 */
package com.yb.withdraw;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant: code that
 * references it gets the number copied in when compiled, and a changed value here reaches that
 * code only after it is recompiled too.
 */
public final class R$drawable {
  public static final int bg_config_list_board = 0x7f07015b;

  public static final int bg_head_avatar = 0x7f07015f;

  public static final int bg_hint_dialog = 0x7f070160;

  public static final int bg_sequence_dialog = 0x7f070168;

  public static final int bg_withdraw_balance_type_header = 0x7f07016b;

  public static final int bg_withdraw_body = 0x7f07016c;

  public static final int bg_withdraw_launch_operation = 0x7f07016d;

  public static final int bg_withdraw_rule = 0x7f070170;

  public static final int bg_withdraw_tip_dialog_body = 0x7f070171;

  public static final int bg_withdraw_tip_operation = 0x7f070172;

  public static final int icon_common_dialog_close = 0x7f070235;

  public static final int icon_hint_bg = 0x7f07025d;

  public static final int icon_withdraw_balance_board = 0x7f0702a9;

  public static final int icon_withdraw_balance_conversion = 0x7f0702aa;

  public static final int icon_withdraw_condition_tip_title = 0x7f0702ab;

  public static final int icon_withdraw_config_board = 0x7f0702ac;

  public static final int icon_withdraw_config_list_board_title = 0x7f0702ad;

  public static final int icon_withdraw_feedback = 0x7f0702ae;

  public static final int icon_withdraw_launch_operation = 0x7f0702af;

  public static final int icon_withdraw_paying_wx = 0x7f0702b3;

  public static final int icon_withdraw_record = 0x7f0702b4;

  public static final int icon_withdraw_record_empty = 0x7f0702b5;

  public static final int icon_withdraw_result_alipay = 0x7f0702b6;

  public static final int icon_withdraw_result_paying_body = 0x7f0702b7;

  public static final int icon_withdraw_result_success_body = 0x7f0702b8;

  public static final int icon_withdraw_result_wx = 0x7f0702b9;

  public static final int icon_withdraw_rule_arrow = 0x7f0702ba;

  public static final int icon_withdraw_setting = 0x7f0702bb;

  public static final int icon_withdraw_tip_video_ad = 0x7f0702bc;

  public static final int icon_withdraw_type_coin = 0x7f0702bd;

  public static final int icon_withdraw_type_money = 0x7f0702be;

  public static final int icon_withdraw_type_tab = 0x7f0702bf;

  public static final int icon_withdraw_vip_level = 0x7f0702c0;

  /**
   * Every constant here is a plain int, so the compiler does not stop one from being passed where
   * a colour, layout or string identifier is expected.
   */
  public static final int pb_withdraw_condition_progress = 0x7f0704f0;

  public static final int selector_withdraw_config_item_board = 0x7f07050d;

  public static final int selector_withdraw_config_label = 0x7f07050e;

  public static final int selector_withdraw_type_coin = 0x7f07050f;

  public static final int selector_withdraw_type_money = 0x7f070510;
}
