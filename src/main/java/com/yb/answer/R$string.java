/*
 * Holds string ids as int constants that javac inlines into each referencing class, so a changed
 * value needs callers recompiled to take effect.
 */
package com.yb.answer;

/**
 * Names are alphabetical and values strictly rising, so no two entries share a value.
 */
public final class R$string {
    public static final int answer_tab_cash_task_entrance_highlight_word = 2131820586;
    public static final int answer_tab_cash_task_entrance_tip = 2131820587;
    public static final int answer_tab_question = 2131820588;
    public static final int cash_task_desc = 2131820759;
    public static final int cash_task_item_operation_available = 2131820760;
    public static final int cash_task_item_operation_complete = 2131820761;
    public static final int cash_task_item_operation_todo = 2131820762;
    public static final int cash_task_item_title = 2131820763;
    public static final int receive_cash_desc = 2131821307;
    public static final int receive_cash_operation_super_red = 2131821308;
    public static final int receive_cash_operation_video_ad = 2131821309;
    /**
     * Values jump between groups, for example from receive_cash_operation_video_ad at 2131821309
     * to task_list_operation_available at 2131821384, so ids can't be derived from one another by
     * offset.
     */
    public static final int task_list_operation_available = 2131821384;
    public static final int task_list_operation_todo = 2131821385;
    public static final int task_list_progress = 2131821386;
    public static final int task_list_title = 2131821387;
    public static final int task_receive_coin_operation = 2131821388;
    public static final int task_receive_coin_withdraw_amount = 2131821389;
    public static final int task_receive_coin_withdraw_coin_diff = 2131821390;
    public static final int task_receive_coin_withdraw_progress_complete = 2131821391;
    public static final int task_receive_coin_withdraw_progress_content = 2131821392;

}
