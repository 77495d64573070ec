/*
 * SuperRed scene identifiers with codes 0 to 4 in declaration order, each paired with a
 * descriptive scene string. getCode returns the number and getScene the text.
 */
package com.yb.common.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SuperRedSceneEnum {

    COMMON(0, "Common"),
    LIMITED_TIME_WITHDRAW(1, "限时打款-多倍领取 参数remark传0-多倍领取(默认),1-视频数触发 2-ecpm低触发"),
    CASH_TASK(2, "现金任务"),
    NORMAL_WITHDRAW(3, "常规提现"),
    DAILY_TASK(4, "限时打款-每日任务");

    /**
     * 码
     */
    private final int code;

    /**
     * 文字场景
     */
    private final String scene;

    SuperRedSceneEnum(int code, String scene) {
        this.code = code;
        this.scene = scene;
    }

    public final int getCode() {
        return code;
    }

    public final String getScene() {
        return scene;
    }

    public static EnumEntries<SuperRedSceneEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once at class initialisation from values(), so every getEntries call returns the same
     * list in declaration order.
     */
    private static final EnumEntries<SuperRedSceneEnum> $ENTRIES = EnumEntriesKt.enumEntries(SuperRedSceneEnum.values());
}
