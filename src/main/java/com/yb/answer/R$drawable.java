/*
 * Maps each drawable name to a fixed int. Every field is a compile-time constant, so javac copies
 * its value into referencing code, and a changed value only takes effect in callers after they are
 * recompiled.
 */
package com.yb.answer;

/**
 * Names are in alphabetical order and values rise strictly with them, so no two fields share a
 * value. Gaps such as 2131165523 to 2131165537 mean no value can be found by adding an offset to
 * another.
 */
public final class R$drawable {
    public static final int bg_balance_title = 2131165522;
    public static final int bg_cash_task = 2131165523;
    public static final int bg_item_cash_task = 2131165537;
    public static final int bg_item_task_icon = 2131165538;
    public static final int bg_progress_bg = 2131165542;
    public static final int bg_task_progress = 2131165546;
    /**
     * Being constant expressions, these values can serve as case labels in a switch over a
     * drawable id.
     */
    public static final int icon_answer_balance_coin = 2131165698;
    public static final int icon_answer_balance_money = 2131165699;
    public static final int icon_answer_balance_withdraw_coin = 2131165700;
    public static final int icon_answer_balance_withdraw_money = 2131165701;
    public static final int icon_answer_cash_task_entrance = 2131165702;
    public static final int icon_answer_chosen_correct = 2131165703;
    public static final int icon_answer_chosen_mistake = 2131165704;
    public static final int icon_answer_option_coin_reward = 2131165705;
    public static final int icon_answer_option_correct = 2131165706;
    public static final int icon_answer_option_highlight = 2131165707;
    public static final int icon_answer_option_mistake = 2131165708;
    public static final int icon_answer_option_money_reward = 2131165709;
    public static final int icon_answer_option_multiple_coin = 2131165710;
    public static final int icon_answer_option_multiple_money = 2131165711;
    public static final int icon_answer_option_normal = 2131165712;
    public static final int icon_answer_question_board = 2131165713;
    /**
     * Referencing a name not declared here fails at compile time, but an arbitrary int passed
     * where one of these is expected is not checked against the list.
     */
    public static final int icon_cash_task_item_icon = 2131165733;
    public static final int icon_cash_task_operation_available = 2131165734;
    public static final int icon_cash_task_operation_complete = 2131165735;
    public static final int icon_cash_task_operation_todo = 2131165736;
    public static final int icon_cash_task_title = 2131165737;
    public static final int icon_cash_task_title_board = 2131165738;
    public static final int icon_task_icon_cash = 2131165842;
    public static final int icon_task_icon_coin = 2131165843;
    public static final int icon_task_icon_money = 2131165844;
    public static final int icon_task_list_board = 2131165845;
    public static final int icon_task_list_operation_available = 2131165846;
    public static final int icon_task_list_operation_todo = 2131165847;
    public static final int icon_task_list_title = 2131165848;
    public static final int icon_task_receive_coin = 2131165849;
    public static final int icon_task_receive_coin_board = 2131165850;
    public static final int icon_task_receive_coin_operation = 2131165851;
    public static final int icon_task_receive_coin_pocketbook = 2131165852;
    public static final int icon_task_receive_coin_title = 2131165853;
    public static final int icon_task_receive_coin_wx = 2131165854;
    public static final int icon_task_top_board = 2131165855;
    /**
     * These entries sit far above the icon_ values, for example 2131166443 against 2131165855, yet
     * the ascending order still holds.
     */
    public static final int pb_cash_task_entrance = 2131166443;
    public static final int pb_cash_task_progress = 2131166444;
    public static final int pb_task_receive_coin = 2131166446;
    public static final int pic_answer_bg = 2131166455;
    public static final int pic_task_bg = 2131166460;
    public static final int selector_cash_task_operation = 2131166464;
    public static final int selector_option_chosen_result = 2131166467;
    public static final int selector_question_option = 2131166469;
    public static final int selector_task_list_operation = 2131166476;

}
