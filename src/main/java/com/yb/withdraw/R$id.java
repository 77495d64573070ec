/*
 * Holds int identifiers for views in the withdraw package's layouts; code passes them to
 * findViewById, which searches the hierarchy it is called on and returns the first view carrying
 * that id, or null when none does. Names are in alphabetical order and the values rise with them,
 * which makes an id seen at runtime easy to trace back to its name.
 */
package com.yb.withdraw;

/**
 * As in the other resource-id classes of this package, the fields are compile-time constants, so
 * referencing code keeps a copied value until it is recompiled; being constants, they can also
 * serve as case labels in a switch on a view's id.
 */
public final class R$id {
  public static final int groupCondition = 0x7f090263;

  public static final int groupPaying = 0x7f090267;

  public static final int groupSuccess = 0x7f09026a;

  public static final int groupSuperRed = 0x7f09026b;

  public static final int ivAttrubiteBoard = 0x7f0902ed;

  public static final int ivBalanceHeaderBoard = 0x7f0902f6;

  /**
   * The same id may be given to views in several layouts; because findViewById searches only the
   * hierarchy it is called on and returns its first match, it has to be called on the view or
   * window that actually holds the wanted layout.
   */
  public static final int ivClose = 0x7f090305;

  public static final int ivConfigBoard = 0x7f090306;

  public static final int ivConfigListBoard = 0x7f090307;

  public static final int ivDialogBg = 0x7f090308;

  public static final int ivDialogTitle = 0x7f090309;

  public static final int ivFeedback = 0x7f09030b;

  public static final int ivHeadAvatar = 0x7f090314;

  public static final int ivHeadAvatarBorder = 0x7f090315;

  public static final int ivIcon = 0x7f090316;

  public static final int ivOperation = 0x7f090320;

  public static final int ivPartition = 0x7f090325;

  public static final int ivPayingBg = 0x7f09032a;

  public static final int ivReceiveCashEntrance = 0x7f090333;

  public static final int ivSetting = 0x7f090339;

  public static final int ivSuccessBody = 0x7f090340;

  public static final int ivSuperRedEntrance = 0x7f090341;

  public static final int ivSuperRedLabel = 0x7f090342;

  public static final int ivTitle = 0x7f09034d;

  public static final int ivTopBoard = 0x7f09034f;

  public static final int ivTypeCoin = 0x7f090350;

  public static final int ivTypeMoney = 0x7f090351;

  public static final int ivUnfreezeEntrance = 0x7f090353;

  public static final int ivVideoAd = 0x7f090354;

  public static final int ivWithdrawBody = 0x7f090357;

  public static final int ivWithdrawOperation = 0x7f090358;

  public static final int ivWithdrawRecord = 0x7f09035a;

  /**
   * A wrong id does not fail at compile time: findViewById just returns null when nothing matches,
   * and assigning the result to a mismatched view type throws ClassCastException only at runtime.
   */
  public static final int pbConditionProgress = 0x7f0907a5;

  public static final int rvContent = 0x7f0907d7;

  public static final int spaceConfigBoardTop = 0x7f09085c;

  public static final int spaceConfigTop = 0x7f09085d;

  public static final int spaceHeadAvatar = 0x7f09085e;

  public static final int spaceUnfreezeTop = 0x7f090866;

  public static final int srlRefresh = 0x7f090880;

  public static final int titleBar = 0x7f0908bb;

  public static final int tvAccountCode = 0x7f0908e6;

  public static final int tvAmount = 0x7f0908ec;

  public static final int tvAmountUnit = 0x7f0908ed;

  public static final int tvBalanceConversionAmount = 0x7f0908f6;

  public static final int tvBalanceLabel = 0x7f0908f7;

  public static final int tvBalanceNum = 0x7f0908fa;

  public static final int tvChannel = 0x7f090902;

  public static final int tvClockCondition = 0x7f090903;

  public static final int tvConditionContent = 0x7f090905;

  public static final int tvConditionProgress = 0x7f090906;

  public static final int tvConfigAmount = 0x7f090907;

  public static final int tvConfigLabel = 0x7f090908;

  public static final int tvDialogTitle = 0x7f090913;

  public static final int tvNickname = 0x7f09092e;

  public static final int tvOperation = 0x7f090931;

  public static final int tvPayingContent = 0x7f090936;

  public static final int tvPayingTitle = 0x7f090937;

  public static final int tvPopupContent = 0x7f090939;

  public static final int tvRecordAmount = 0x7f090940;

  public static final int tvRecordTime = 0x7f090941;

  public static final int tvRecordTitle = 0x7f090942;

  public static final int tvSuccessContent = 0x7f09094c;

  public static final int tvSuperRedEntrance = 0x7f09094d;

  public static final int tvTypeCoin = 0x7f090959;

  public static final int tvTypeMoney = 0x7f09095a;

  public static final int tvUnfreezeAmount = 0x7f09095b;

  public static final int tvUnit = 0x7f09095d;

  public static final int tvUserLevel = 0x7f09095f;

  public static final int tvUserName = 0x7f090960;

  public static final int tvWithdrawCondition = 0x7f090967;

  public static final int tvWithdrawRule = 0x7f09096a;

  /**
   * Last by name and highest in value, matching the ordering that holds through the whole list.
   */
  public static final int viewAutoFitStatus = 0x7f090980;
}
