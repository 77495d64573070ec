/*
 * Declares the app's global settings. A suspending loadGlobalData fills an implementation from a
 * GlobalDataBean. Plain getters then hand out its reward, level, channel, ad and video switches,
 * login and sign-in state, and game data. Only loadGlobalData suspends, so it alone needs a
 * coroutine, and gameData is the only value that may be null.
 */
package com.yb.common.helper

import com.yb.common.bean.GameDataVo
import com.yb.common.bean.GlobalDataBean

/**
 * 全局数据源接口 (the Kotlin form of GlobalDataSource.java, whose suspend member Kotlin can't
 * implement from Java; the .java copy stays out of the build)
 */
interface GlobalDataSource {

    /**
     * 加载全局数据
     */
    suspend fun loadGlobalData(globalDataBean: GlobalDataBean)

    /**
     * 获取金币奖励
     */
    fun getRewardCoins(): Int

    /**
     * 获取奖励间隔
     */
    fun getRewardInterval(): Int

    /**
     * 用户等级
     */
    fun getLevel(): Int

    /**
     * Returned as a plain int; callers apply their own scaling to coin amounts.
     */
    fun getCoinRate(): Int

    /**
     * Lower bound paired with getMaxTimes; callers should keep min no greater than max.
     */
    fun getMinTimes(): Int

    /**
     * The upper end of the range whose lower end getMinTimes gives.
     */
    fun getMaxTimes(): Int

    /**
     * 渠道名称
     */
    fun getChannelName(): String

    /**
     * 是否自动提现
     */
    fun isAutoWithdraw(): Boolean

    /**
     * 是否开启红包入口
     */
    fun isRedPacketOpen(): Boolean

    /**
     * 展示文字
     */
    fun getDisplayText(): String

    /**
     * Page index as reported by the global data; no range is enforced here.
     */
    fun getPageIndex(): Int

    /**
     * 超时时间
     */
    fun getTimeoutSeconds(): Int

    /**
     * 是否登录
     */
    fun isLoggedIn(): Boolean

    /**
     * 签到天数
     */
    fun getSignDays(): Int

    /**
     * 任务数量
     */
    fun getTaskCount(): Int

    /**
     * 是否开启视频
     */
    fun isVideoEnabled(): Boolean

    /**
     * Whether the newbie guide has already been shown, used to avoid showing it again.
     */
    fun isNewbieGuideShown(): Boolean

    /**
     * 游戏数据
     */
    val gameData: GameDataVo?

    /**
     * 是否开启信息流广告
     */
    fun isNativeAdEnabled(): Boolean

    /**
     * 是否开启插屏广告
     */
    fun isInterstitialAdEnabled(): Boolean
}
