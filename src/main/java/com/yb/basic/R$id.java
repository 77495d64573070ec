/*
 * Holds the view IDs that the dialog container binding looks up, plus two back-button IDs, ivBack
 * and iv_back, which are distinct values.
 */
package com.yb.basic;

/**
 * ids
 */
public final class R$id {
    public static final int flAdContainer;
    public static final int flContentContainer;
    public static final int ivBack;
    public static final int iv_back = 2131297117;
    public static final int viewBackground;

    static {
        flAdContainer = 2131296845;
        flContentContainer = 2131296847;
        ivBack = 2131297009;
        viewBackground = 2131298690;
    }
}
