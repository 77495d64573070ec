/*
 * Holds the primary color's resource ID, which is assigned when the class loads rather than
 * inlined.
 */
package com.yb.basic;

/**
 * colors
 */
public final class R$color {
    public static final int colorPrimary;

    static {
        colorPrimary = 2131034197;
    }
}
