/*
 * Holds int identifiers for the withdraw package's layout resources, the values code passes to
 * setContentView or LayoutInflater.inflate to build a view tree from the matching layout XML;
 * names are alphabetical with rising values.
 */
package com.yb.withdraw;

public final class R$layout {
  public static final int activity_withdraw_record_list = 0x7f0c002b;

  public static final int dialog_withdraw_condition_tip = 0x7f0c00cb;

  public static final int dialog_withdraw_result = 0x7f0c00cc;

  public static final int dialog_withdraw_sequence_tip = 0x7f0c00cd;

  public static final int dialog_withdraw_success = 0x7f0c00ce;

  public static final int fragment_withdraw_tab = 0x7f0c00d2;

  public static final int item_withdraw_config = 0x7f0c010c;

  public static final int item_withdraw_record_list = 0x7f0c010d;

  public static final int layout_withdraw_record_empty = 0x7f0c01c1;
}
