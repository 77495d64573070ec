/*
 * Declares the withdraw-config contract: plain and cached snapshots that may be null, two flows of
 * CurrencyConfig and a suspending manual reload. CurrencyConfig pairs the required currency count
 * with the withdraw amount text.
 */
package com.yb.common.interfaces

import com.yb.common.bean.WithdrawConfigVo
import kotlinx.coroutines.flow.Flow

// ========== 提现配置服务（common 模块）==========
interface WithdrawConfigService {
    /**
     * 提现配置
     */
    fun getWithdrawConfig(): WithdrawConfigVo?
    /**
     * 缓存提现配置
     */
    fun getCachedWithdrawConfig(): WithdrawConfigVo?
    /**
     * 获取提现配置 flow
     */
    fun getWithdrawConfigFlow(): Flow<CurrencyConfig>
    /**
     * 获取提现配置 StateFlow
     */
    fun getWithdrawConfigStateFlow(): Flow<CurrencyConfig>
    /**
     * 手动刷新提现配置
     */
    suspend fun loadWithdrawConfig()

    /**
     * 提现货币数量
     */
    class CurrencyConfig(
        val requiredCurrency: Int,
        val withdrawAmount: String,
    ) {
        // Equal only when both fields match; hashCode uses the same two fields, so equal configs
        // always hash alike.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CurrencyConfig) return false
            return requiredCurrency == other.requiredCurrency && withdrawAmount == other.withdrawAmount
        }

        // For example, requiredCurrency 2 adds 62 to the hash of withdrawAmount.
        override fun hashCode(): Int = requiredCurrency.hashCode() * 31 + withdrawAmount.hashCode()

        override fun toString(): String = "Config(requiredCurrency=$requiredCurrency, withdrawAmount=$withdrawAmount)"
    }
}
