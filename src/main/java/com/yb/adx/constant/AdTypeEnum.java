/*
 * Lists ad formats, each tied to an integer type from 0 to 7 that matches its declaration
 * position.
 */
package com.yb.adx.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AdTypeEnum {
    UNKNOWN(0), SPLASH(1), BANNER(2), NATIVE_AD(3), FULL_SCREEN(4), REWARD_VIDEO(5), INTERSTITIAL(6), SUPER_RED(7);

    /**
     * Built once from values(); getEntries returns this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int getType() {
        return this.type;
    }

    private final int type;

    AdTypeEnum(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
