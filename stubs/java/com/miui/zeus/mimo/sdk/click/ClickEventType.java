/*
 * Stand-in for the MiMo ad SDK's click handling kinds.
 */
package com.miui.zeus.mimo.sdk.click;

public enum ClickEventType {
    DEFAULT, CLICK_AUTO_DOWNLOAD, CLICK_NO_AUTO_DOWNLOAD, CLICK_DISABLE
}
