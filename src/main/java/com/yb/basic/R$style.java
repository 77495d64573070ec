/*
 * Holds resource IDs of the dialog themes and their window animation styles: base, dark, bottom,
 * cross-fade, scale and no-animation. Three are assigned in the static block; the rest are inline
 * constants.
 */
package com.yb.basic;

/**
 * styles
 */
public final class R$style {
    public static final int BaseDarkDialogStyle = 2131886376;
    public static final int BaseDialogStyle;
    public static final int BottomDialogAnimStyle = 2131886379;
    public static final int BottomDialogStyle;
    public static final int CrossFadeDialogStyle;
    public static final int DialogCrossFadeAnimStyle = 2131886390;
    public static final int DialogScaleAnimStyle = 2131886392;
    public static final int NoAnimDialogStyle = 2131886436;

    static {
        BaseDialogStyle = 2131886377;
        BottomDialogStyle = 2131886380;
        CrossFadeDialogStyle = 2131886386;
    }
}
