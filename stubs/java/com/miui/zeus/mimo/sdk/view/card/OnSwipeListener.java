/*
 * Stand-in for the MiMo SDK's card swipe listener contract.
 */
package com.miui.zeus.mimo.sdk.view.card;

public interface OnSwipeListener {
    void onPageSwipeStart();

    void onPageSwiping();

    void onPageSwiped();

    void onPageSwipeOver();

    void onPageChanged(int current);
}
