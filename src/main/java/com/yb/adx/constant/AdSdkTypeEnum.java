/*
 * Lists ad SDK types, each with a display name and an integer league type from 0 to 2.
 */
package com.yb.adx.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum  AdSdkTypeEnum {
    UNKNOWN("Unknown", 0),
    TOP_ON("TopOn", 1),
    TO_BID("",2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int getLeagueType() {
        return this.leagueType;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    //联盟的类型
    private final int leagueType;
    //联盟名字
    private final String typeName;

    /**
     * Arguments arrive as the name and then the league type, so in UNKNOWN("Unknown", 0) the 0
     * becomes leagueType.
     */
    AdSdkTypeEnum(String typeName, int leagueType) {
        this.typeName = typeName;
        this.leagueType = leagueType;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
