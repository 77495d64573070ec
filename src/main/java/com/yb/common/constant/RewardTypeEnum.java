/*
 * Reward kinds, each pairing a string key with a numeric code: GOLD_COIN is gold and 1, MONEY is
 * red_packet and 2. The constructor takes the key first and the code second, the reverse of the
 * field order.
 */
package com.yb.common.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardTypeEnum {
    GOLD_COIN("gold",1),
    MONEY("red_packet", 2);// 现金

    /**
     * 奖励类型
     */
    private final int code;

    /**
     *  后台key
     */
    private final String key;

    RewardTypeEnum(String key, int code) {
        this.key = key;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getKey() {
        return this.key;
    }

    public static EnumEntries<RewardTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<RewardTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(RewardTypeEnum.values());
}
