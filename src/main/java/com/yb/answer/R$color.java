/*
 * Holds one int constant, which javac inlines into any class using it.
 */
package com.yb.answer;

public final class R$color {
    public static final int color_answer_option_text = 2131034199;

}
