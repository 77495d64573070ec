/*
 * Stand-in for the MiMo SDK's popup styles: each makes its popup dialog.
 */
package com.miui.zeus.mimo.sdk.activate;

import com.miui.zeus.mimo.sdk.PopupDialog;

public enum ActivatePopupStyleType {
    POPUP_A, POPUP_B;

    public static ActivatePopupStyleType typeOf(int style) {
        return style == 1 ? POPUP_B : POPUP_A;
    }

    public PopupDialog create() {
        return new PopupDialog();
    }
}
