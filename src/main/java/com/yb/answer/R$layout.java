/*
 * Holds six layout ids as compile-time int constants, named alphabetically with rising values, so
 * each is distinct. javac inlines them into callers.
 */
package com.yb.answer;

public final class R$layout {
    public static final int dialog_cash_task = 2131493045;
    public static final int fragment_answer_tab = 2131493071;
    public static final int fragment_task_tab = 2131493073;
    public static final int item_cash_task_list = 2131493126;
    public static final int item_task_list = 2131493130;
    public static final int view_question_option = 2131493543;

}
