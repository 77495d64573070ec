/*
 * Holds int identifiers for two raw resources, which code opens as streams through calls such as
 * Resources.openRawResource.
 */
package com.yb.withdraw;

public final class R$raw {
  public static final int voice_withdraw_result = 0x7f100015;

  public static final int voice_withdraw_tab = 0x7f100016;
}
