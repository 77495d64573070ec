/*
 * Holds int identifiers for the withdraw package's colour resources; code passes them to Android
 * resource lookups, which return the actual colour values.
 */
package com.yb.withdraw;

public final class R$color {
  public static final int color_withdraw_config_amount_text = 0x7f05005f;

  public static final int color_withdraw_highlight_EA0000 = 0x7f050060;

  public static final int color_withdraw_method = 0x7f050061;

  public static final int color_withdraw_type_tab_text = 0x7f050062;
}
