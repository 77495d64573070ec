/*
 * Stand-in for the MiMo SDK's card stack settings: cards shown, right and top margins, and
 * the swipe direction (0 vertical, 1 horizontal).
 */
package com.miui.zeus.mimo.sdk.view.card;

public class CardConfig {
    public int showItemCount = 3;
    public int marginRight;
    public int marginTop;
    public int orientationType = 1;

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setOrientationType(int orientationType) {
        this.orientationType = orientationType;
    }
}
