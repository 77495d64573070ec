/*
 * Video ad placement kinds, each with an integer type from 0 to 10 and a readable description,
 * with UNKNOWN holding 0. getType gives the number and getDesc the label. getEntries lists all
 * eleven constants in declaration order.
 */
package com.yb.common.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoAdTypeEnum {
    UNKNOWN(0, "未知"),

    ANSWER_FORCE_VIDEO(1, "答题强制视频"),

    /**
     * 解冻红包进度
     */
    UNFREEZE(2, "解冻红包进度"),

    /**
     * 领金币
     */
    RECEIVE_CASH(3, "领金币"),

    /**
     * 领新人福利
     */
    NEWBIE_WELFARE(4, "新人福利"),
    /**
     * 超级红包 下载部分的任务视频
     */
    SUPER_RED_DOWNLOAD_VIDEO_AD(5, "超级红包下载任务视频完播"),

    /**
     * 超级红包转换类型后视频任务
     */
    SUPER_RED_VIDEO_TASK(6, "超级红包转换类型后视频任务"),

    /**
     * 多领一倍。
     */
    DOUBLE_REWARD(7, "多领一倍"),

    /**
     * 提现进入打卡
     */
    WITHDRAW_CLOCK(8, "提现——打卡"),

    /**
     * 无操作驱动视频
     */
    NO_OPERATION(9, "无操作激励视频广告"),

    /**
     * 新人福利  v2
     */
    NEWBIE_WELFARE_NEW(10, "新人福利V2");


    private final int type;
    private final String desc;

    VideoAdTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public final String getDesc() {
        return desc;
    }

    public final int getType() {
        return type;
    }

    public static EnumEntries<VideoAdTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<VideoAdTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(VideoAdTypeEnum.values());
}
