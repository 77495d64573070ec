/*
 * Stand-in for the MiMo ad SDK's click area kinds: each has a tag that views carry and that
 * typeOf maps back.
 */
package com.miui.zeus.mimo.sdk.click;

public enum ClickAreaType {
    TYPE_PICTURE, TYPE_VIDEO, TYPE_FULL_VIDEO, TYPE_CPM_BUTTON, TYPE_NATIVE_SHAKE, TYPE_MOD;

    public String getTag() {
        return name();
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.getTag().equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
