/*
 * Holds four distinct int constants that ascend with their alphabetical names; javac inlines each.
 */
package com.yb.answer;

public final class R$raw {
    public static final int answer_correct = 2131755014;
    public static final int answer_mistake = 2131755015;
    public static final int force_option = 2131755019;
    public static final int task_icon = 2131755024;

}
