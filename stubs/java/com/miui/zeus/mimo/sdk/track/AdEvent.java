/*
 * Stand-in for the MiMo ad SDK's ad event kinds (the ones the vendored code reports).
 */
package com.miui.zeus.mimo.sdk.track;

public enum AdEvent {
    VIEW, CLICK, CLOSE, SKIP, PIC_START, PIC_FINISH, VIDEO_START, VIDEO_PAUSE, VIDEO_RESUME,
    VIDEO_FINISH, VIDEO_Q1, VIDEO_Q2, VIDEO_Q3, END_PAGE_VIEW, POPUP_WINDOW_VIEW,
    POPUP_WINDOW_CONTINUE, POPUP_WINDOW_QUIT, CONFIRM_POPUP_WINDOW_VIEW, CONFIRM_POPUP_WINDOW_QUIT;

    public String getName() {
        return name();
    }
}
