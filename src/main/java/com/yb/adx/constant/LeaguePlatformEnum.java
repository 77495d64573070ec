/*
 * Lists ad platforms, each with its own league id plus two per-mediation codes, topOnCode and
 * toBidCode.
 */
package com.yb.adx.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum  LeaguePlatformEnum {
    //提供唯一id标识还有在topon后台上配置的信息
    UNKNOWN(0, 0, 0),
    CSJ(1, 15, 13),
    TENCENT(2, 8, 16),
    KUAISHOU(3, 28, 19),
    BAIDU(4, 22, 21),
    SIGMOB(5, 29, 9),
    OPPO(6, 80, 34),
    VIVO(7, 79, 38),
    HUAWEI(8, 39, 25),
    /**
     * HONOR and GROMORE share topOnCode 0 with UNKNOWN, so that code alone cannot tell these three
     * apart.
     */
    HONOR(9, 0, 36),
    MINTEGRAL(10, 6, 1),
    GROMORE(11, 0, 22);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int getLeagueId() {
        return this.leagueId;
    }

    public final int getToBidCode() {
        return this.toBidCode;
    }

    public final int getTopOnCode() {
        return this.topOnCode;
    }

    //联盟id
    private final int leagueId;
    //2bid code
    private final int toBidCode;
    //topon code
    private final int topOnCode;

    /**
     * The parameter order is leagueId, topOnCode, toBidCode, unlike the field order, so CSJ(1, 15,
     * 13) gets topOnCode 15 and toBidCode 13.
     */
    LeaguePlatformEnum(int leagueId, int topOnCode, int toBidCode) {
        this.leagueId = leagueId;
        this.topOnCode = topOnCode;
        this.toBidCode = toBidCode;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
