/*
 * Lists ad lifecycle actions, each paired with an integer code from 0 to 8 in declaration order.
 */
package com.yb.adx.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdActionEnum {
    NONE(0), LOADING(1), FILL(2), SHOW(3), CLICK(4), EXPIRED(5),LOAD_SUCCESS(6),LOAD_FAIL(7), REWARD_FINISH(8);

    /**
     * Built once from values() and returned unchanged by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int getAction() {
        return this.action;
    }

    private final int action;

    AdActionEnum(int action) {
        this.action = action;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
