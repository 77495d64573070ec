/*
 * Holds global configuration and answers typed getters by config id. loadGlobalData appends the
 * bean's entries, records the Alipay switch and game data, and sets two AppConstant strings. Each
 * getter builds a fresh inner ConfigLookup that searches the shared list when called. The lookup
 * converts the first entry with a matching id and falls back to a per-getter default. Before any
 * load nothing is found, so getters return their defaults and every Boolean getter reads false.
 */
package com.yb.common.helper

import adloader.AdSdkProvider
import com.yb.common.bean.GameDataVo
import com.yb.common.bean.GlobalConfigBean
import com.yb.common.bean.GlobalDataBean
import com.yb.common.constant.AppConstant

class GlobalConfigHelperImpl : GlobalDataSource {
    private val globalConfigList by lazy { mutableListOf<GlobalConfigBean>() }
    private var aliPayEnabled: Boolean = false
    override var gameData: GameDataVo? = null
        private set
    override suspend fun loadGlobalData(bean: GlobalDataBean) {
        // Entries are appended, never replaced. Because lookups take the first matching id, an
        // earlier load's value outranks a later one with the same id.
        globalConfigList.addAll(bean.globalConfigDtoList)
        // Only the value 1 enables the switch; any other value, such as 0 or 2, disables it.
        aliPayEnabled = bean.aliPaySwitch == 1
        gameData = bean.gameDataVo
        // Config ids of this build (guesses): the share poster's image URL and the invite link.
        AppConstant.appVersion = StringConfigLookup(37).getOrDefault("")
        // If the id is missing or its strVal is null, the constant is overwritten with the empty
        // default rather than left unchanged.
        AppConstant.channel = StringConfigLookup(38).getOrDefault("")
    }

    inner class IntConfigLookup(configId: Int) : ConfigLookup<Int>(configId) {
        override fun extract(config: GlobalConfigBean): Int? = config.intVal
    }

    inner class StringConfigLookup(configId: Int) : ConfigLookup<String>(configId) {
        override fun extract(config: GlobalConfigBean): String? = config.strVal
    }

    inner class BooleanConfigLookup(configId: Int) : ConfigLookup<Boolean>(configId) {
        /**
         * A missing id gives false instead of null, so Boolean getters never return null.
         */
        override fun findConfig(): Boolean = super.findConfig() ?: false
        /**
         * Only intVal 1 reads true; 0, 2 or null read false.
         */
        override fun extract(config: GlobalConfigBean): Boolean = config.intVal == 1
    }

    /**
     * This behaves the same as getOrDefault(200).
     */
    override fun getTaskCount(): Int = IntConfigLookup(1).findConfig() ?: 200
    override fun getPageIndex(): Int = IntConfigLookup(17).getOrDefault(6)
    override fun getMinTimes(): Int = IntConfigLookup(20).getOrDefault(20)
    override fun getMaxTimes(): Int = IntConfigLookup(14).getOrDefault(20)
    override fun getTimeoutSeconds(): Int = IntConfigLookup(21).getOrDefault(20)
    override fun getCoinRate(): Int = IntConfigLookup(10).getOrDefault(200)
    override fun getLevel(): Int = IntConfigLookup(7).getOrDefault(3)
    override fun isRedPacketOpen(): Boolean = BooleanConfigLookup(25).findConfig()
    override fun isAutoWithdraw(): Boolean = BooleanConfigLookup(24).findConfig()
    override fun isLoggedIn(): Boolean = BooleanConfigLookup(23).findConfig()
    override fun getChannelName(): String = StringConfigLookup(2).getOrDefault("")
    override fun getDisplayText(): String = StringConfigLookup(16).getOrDefault("0.5")
    override fun getSignDays(): Int = IntConfigLookup(19).getOrDefault(1)
    override fun getRewardCoins(): Int = IntConfigLookup(15).getOrDefault(30)
    /**
     * The result is true only when entry 33 has intVal 1 and isCompliant() returns false.
     */
    override fun isNewbieGuideShown(): Boolean = BooleanConfigLookup(33).findConfig() && !AdSdkProvider.isCompliant()
    override fun getRewardInterval(): Int = IntConfigLookup(34).getOrDefault(5)
    override fun isVideoEnabled(): Boolean = aliPayEnabled
    // Config ids of this build (the server's ids for these switches are not known here).
    override fun isNativeAdEnabled(): Boolean = BooleanConfigLookup(35).findConfig()
    override fun isInterstitialAdEnabled(): Boolean = BooleanConfigLookup(36).findConfig()

    abstract inner class ConfigLookup<T>(val configId: Int) {
        abstract fun extract(config: GlobalConfigBean): T?
        open fun findConfig(): T? = globalConfigList.find { it.id == configId }?.let { extract(it) }
        fun getOrDefault(default: T): T = findConfig() ?: default
    }

}
