/*
 * Withdrawal kinds with integer types 1 to 4. Numbering here starts at 1, so similar cases carry
 * different numbers than in SuperRedSceneEnum: for example, CASH_TASK is 3 here but 2 there.
 */
package com.yb.common.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 提现类型
 */
public enum WithdrawTypeEnum {

    /**
     * 普通提现
     */
    WITHDRAW(1),

    /**
     * 限时打款-多倍提现
     */
    LIMITED_TIME_WITHDRAW(2),

    /**
     * 现金任务
     */
    CASH_TASK(3),

    /**
     * 新人福利
     */
    NEWBIE_WELFARE(4);

    private final int type;

    WithdrawTypeEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public static EnumEntries<WithdrawTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<WithdrawTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(WithdrawTypeEnum.values());
}
