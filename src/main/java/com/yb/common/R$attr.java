/*
 * Gives six custom view attributes int identifiers. R$styleable repeats the same six numbers in
 * its three per-view arrays, so a value changed here must be changed there too.
 */
package com.yb.common;

public final class R$attr {
    /**  是否自动播放
         */
        public static final int autoPlay = 2130903108;
        /**  TitleBarView 额外功能标识
         */
        public static final int extraFunc = 2130903773;
        /**  重复次数
         */
        public static final int repeatCount = 2130904441;
        /**  奖励类型
         */
        public static final int rewardType = 2130904444;
        /**  CongratulationRewardView 是否展示最高标签
         */
        public static final int showHighestLabel = 2130904490;
        /**  TitleBarView 标题名称
         */
        public static final int titleName = 2130904772;
    }
