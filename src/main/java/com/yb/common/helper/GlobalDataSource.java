/*
 * Contract for global configuration values: loadGlobalData suspends (Object return plus trailing
 * Continuation) while taking a GlobalDataBean, and every other member is a synchronous no-argument
 * getter returning an int, boolean, String or GameDataVo, so any state they report is held by the
 * implementation.
 */
package com.yb.common.helper;

import com.yb.common.bean.GameDataVo;
import com.yb.common.bean.GlobalDataBean;

import kotlin.coroutines.Continuation;

/**
 * 全局数据源接口
 */
public interface GlobalDataSource {

    /**
     * 加载全局数据
     */
    Object loadGlobalData(GlobalDataBean globalDataBean, Continuation continuation);

    /**
     * 获取金币奖励
     */
    int getRewardCoins();

    /**
     * 获取奖励间隔
     */
    int getRewardInterval();

    /**
     * 用户等级
     */
    int getLevel();

    /**
     * The interface sets no ranges here, including no ordering between getMinTimes and
     * getMaxTimes.
     */
    int getCoinRate();

    int getMinTimes();

    int getMaxTimes();

    /**
     * 渠道名称
     */
    String getChannelName();

    /**
     * 是否自动提现
     */
    boolean isAutoWithdraw();

    /**
     * 是否开启红包入口
     */
    boolean isRedPacketOpen();

    /**
     * 展示文字
     */
    String getDisplayText();

    int getPageIndex();

    /**
     * 超时时间
     */
    int getTimeoutSeconds();

    /**
     * 是否登录
     */
    boolean isLoggedIn();

    /**
     * 签到天数
     */
    int getSignDays();

    /**
     * 任务数量
     */
    int getTaskCount();

    /**
     * 是否开启视频
     */
    boolean isVideoEnabled();

    boolean isNewbieGuideShown();

    /**
     * 游戏数据
     */
    GameDataVo getGameData();
}
