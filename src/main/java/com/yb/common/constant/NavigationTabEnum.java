/*
 * Navigation tabs, each carrying an integer tabCode from 0 to 3 in declaration order. getEntries
 * exposes the constants as Kotlin EnumEntries, built once from values().
 */
package com.yb.common.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NavigationTabEnum {
    MINE(0),
    ANSWER(1),
    TASK(2),
    WITHDRAW(3);

    NavigationTabEnum(int i) {
        this.tabCode = i;
    }

    private final int tabCode;

    public final int getTabCode() {
        return this.tabCode;
    }

    public static EnumEntries<NavigationTabEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<NavigationTabEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

}
