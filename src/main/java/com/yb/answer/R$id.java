/*
 * Lists view ids by name as int constants. Each is a compile-time constant that javac copies into
 * referencing code, so a changed value reaches callers only when they are rebuilt.
 */
package com.yb.answer;

/**
 * Names run alphabetically with strictly rising values, so every id here is distinct and no two
 * names in this class can match the same view id.
 */
public final class R$id {
    /**
     * Because these are constant expressions they can serve as switch case labels; for example, a
     * case on groupBalanceCoinTip matches only the value 2131296863.
     */
    public static final int groupBalanceCoinTip = 2131296863;
    public static final int groupBalanceMoneyTip = 2131296864;
    public static final int groupCashTask = 2131296866;
    public static final int groupForceAdReward = 2131296869;
    public static final int groupSuperRed = 2131296875;
    public static final int ivAnswerTipAnim = 2131297004;
    public static final int ivBalanceCoinIcon = 2131297010;
    public static final int ivBalanceCoinTipArrow = 2131297011;
    public static final int ivBalanceCoinTipBoard = 2131297012;
    public static final int ivBalanceCoinWithdraw = 2131297013;
    public static final int ivBalanceMoneyTipArrow = 2131297015;
    public static final int ivBalanceMoneyTipBoard = 2131297016;
    public static final int ivBalanceMoneyWithdraw = 2131297017;
    public static final int ivCashTaskEntrance = 2131297025;
    public static final int ivChosenResult = 2131297027;
    /**
     * Values are not consecutive: ivClose is 2131297029 and ivDialogBg is 2131297032, a gap of 3,
     * so no id may be computed from a neighbour by adding one.
     */
    public static final int ivClose = 2131297029;
    public static final int ivDialogBg = 2131297032;
    public static final int ivFingerAnim = 2131297036;
    public static final int ivForceAdAnim = 2131297037;
    public static final int ivForceAdCoinRewardIcon = 2131297038;
    public static final int ivForceAdCoinRewardMultiple = 2131297039;
    public static final int ivForceAdMoneyRewardIcon = 2131297040;
    public static final int ivForceAdMoneyRewardMultiple = 2131297041;
    public static final int ivIconBoard = 2131297047;
    public static final int ivItemBoard = 2131297052;
    public static final int ivLottieAnim = 2131297054;
    public static final int ivOperation = 2131297056;
    public static final int ivOptionBoard = 2131297059;
    public static final int ivProgressBg = 2131297072;
    public static final int ivQuestionBoard = 2131297074;
    public static final int ivReceiveCashEntrance = 2131297075;
    public static final int ivReceiveCoinBoard = 2131297076;
    public static final int ivReceiveCoinOperation = 2131297077;
    public static final int ivSuperRedEntrance = 2131297089;
    public static final int ivSuperRedLabel = 2131297090;
    public static final int ivTaskIcon = 2131297092;
    public static final int ivTaskIconBoard = 2131297093;
    public static final int ivTaskItemBoard = 2131297094;
    public static final int ivTaskListBoard = 2131297095;
    public static final int ivTaskOperation = 2131297096;
    public static final int ivTaskProgress = 2131297097;
    public static final int ivTitleBoard = 2131297102;
    public static final int ivUnfreezeEntrance = 2131297107;
    public static final int optionFirst = 2131298196;
    public static final int optionSecond = 2131298197;
    public static final int pbCashTask = 2131298212;
    public static final int pbProgress = 2131298215;
    public static final int pbReceiveCoinProgress = 2131298216;
    public static final int rvContent = 2131298263;
    public static final int rvTaskList = 2131298267;
    /**
     * The space entries cluster between 2131298388 and 2131298406 but still leave gaps, for
     * example from 2131298393 to 2131298399.
     */
    public static final int spaceBalanceCoinEnd = 2131298388;
    public static final int spaceBalanceCoinTipArrow = 2131298389;
    public static final int spaceBalanceCoinTipBottom = 2131298390;
    public static final int spaceBalanceMoneyStart = 2131298391;
    public static final int spaceBalanceMoneyTipArrow = 2131298392;
    public static final int spaceBalanceMoneyTipBottom = 2131298393;
    public static final int spaceHorizontal = 2131298399;
    public static final int spaceListBottom = 2131298400;
    public static final int spaceQuestionTop = 2131298402;
    public static final int spaceReceiveCashTop = 2131298403;
    public static final int spaceTipAnim = 2131298405;
    public static final int spaceUnfreezeTop = 2131298406;
    /**
     * The tv entries continue the same ascending order from 2131298548 to 2131298651, so the
     * sorted order holds only if a new name is placed alphabetically and given a value that fits
     * between its neighbours.
     */
    public static final int tvBalanceCoinNum = 2131298548;
    public static final int tvBalanceCoinTip = 2131298549;
    public static final int tvBalanceMoneyNum = 2131298552;
    public static final int tvBalanceMoneyTip = 2131298553;
    public static final int tvCashTaskEntranceTip = 2131298559;
    public static final int tvCashTaskProgress = 2131298560;
    public static final int tvDesc = 2131298575;
    public static final int tvOperation = 2131298609;
    public static final int tvOptionContent = 2131298612;
    public static final int tvProgress = 2131298619;
    public static final int tvQuestion = 2131298620;
    public static final int tvReceiveCoinWithdrawProgress = 2131298621;
    public static final int tvReceiveCoinWithdrawTip = 2131298622;
    public static final int tvRewardNum = 2131298628;
    public static final int tvSuperRedEntrance = 2131298637;
    public static final int tvTaskOperation = 2131298639;
    public static final int tvTaskProgress = 2131298640;
    public static final int tvTaskRewardNum = 2131298641;
    public static final int tvTaskTitle = 2131298642;
    public static final int tvTitle = 2131298647;
    public static final int tvUnfreezeAmount = 2131298651;
    /**
     * The last entry holds the largest value in this class, 2131298688.
     */
    public static final int viewAutoFitStatus = 2131298688;

}
