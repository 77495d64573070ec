/*
 * Holds the resource ID of the dialog container layout that LayoutDialogContainerBinding inflates.
 */
package com.yb.basic;

/**
 * layouts
 */
public final class R$layout {
    public static final int layout_dialog_container;

    static {
        layout_dialog_container = 2131493311;
    }
}
