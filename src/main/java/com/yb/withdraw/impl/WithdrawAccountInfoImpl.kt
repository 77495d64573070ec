/*
 * Caches two withdrawal tiers, coin and money, taken from WithdrawRepository.configFlow.
 * Construction starts a mainScope coroutine that hands every emitted config to TapCollector.
 * TapCollector writes the first entry marked hasOpportunity from each list into the matching
 * mutable state, and the two public flows are read-only views of those states. Both plain config
 * getters return the repository flow's current value, and loadWithdrawConfig delegates the load to
 * the repository.
 */
package com.yb.withdraw.impl

import com.yb.basic.constant.mainScope
import com.yb.common.bean.WithdrawConfigVo
import com.yb.common.interfaces.WithdrawConfigService
import com.yb.withdraw.repository.WithdrawRepository
import com.misano.lib.ktx.lazy.lazyMutableStateFlow
import com.misano.lib.ktx.lazy.lazyStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 提现账号信息配置
 */
class WithdrawAccountInfoImpl : WithdrawConfigService {
    /**
     * Both states start with 0 required and an empty amount until the first config with an available slot
     * arrives.
     */
    private val coinTapState by lazyMutableStateFlow(
        WithdrawConfigService.CurrencyConfig(
            requiredCurrency = 0,
            withdrawAmount = ""
        )
    )
    private val moneyTapState by lazyMutableStateFlow(
        WithdrawConfigService.CurrencyConfig(
            requiredCurrency = 0,
            withdrawAmount = ""
        )
    )

    /**
     * The collecting coroutine belongs to mainScope, not to this object, so it keeps running
     * independently of the instance's own lifetime.
     */
    init {
        // 在协程中监听流并缓存值
        mainScope.launch {
            WithdrawRepository.configFlow.collect(TapCollector(this@WithdrawAccountInfoImpl))
        }
    }

    /**
     * 金币提现
     */
    private val coinFlow by lazyStateFlow(coinTapState)

    /**
     * 赚现提现
     */
    private val moneyFlow by lazyStateFlow(moneyTapState)

    override fun getWithdrawConfig(): WithdrawConfigVo? {
        return WithdrawRepository.configFlow.value
    }

    override fun getCachedWithdrawConfig(): WithdrawConfigVo? {
        return WithdrawRepository.configFlow.value
    }

    /**
     * This returns the money tier, while getWithdrawConfigStateFlow returns the coin tier.
     */
    override fun getWithdrawConfigFlow(): Flow<WithdrawConfigService.CurrencyConfig> {
        return moneyFlow
    }

    override fun getWithdrawConfigStateFlow(): Flow<WithdrawConfigService.CurrencyConfig> {
        return coinFlow
    }

    override suspend fun loadWithdrawConfig() {
        WithdrawRepository.loadWithdrawConfig()
    }

    /**
     * Keeps the outer instance so it can write that instance's private states.
     */
    private class TapCollector(private val impl: WithdrawAccountInfoImpl) :
        FlowCollector<WithdrawConfigVo?> {
        override suspend fun emit(value: WithdrawConfigVo?) {
            applyConfig(value)
        }

        /**
         * A null config, a null list or no entry with hasOpportunity leaves that state unchanged
         * instead of resetting it: if coins once needed 100 and a later config has no open slot,
         * 100 stays.
         */
        private suspend fun applyConfig(vo: WithdrawConfigVo?) {
            vo?.coinTypeConfigList?.firstOrNull { it.hasOpportunity }?.also {
                impl.coinTapState.value = WithdrawConfigService.CurrencyConfig(
                    requiredCurrency = it.requireCurrencyNum,
                    withdrawAmount = it.getWithdrawAmountDisplay()
                )
            }
            vo?.moneyTypeConfigList?.firstOrNull { it.hasOpportunity }?.also {
                impl.moneyTapState.value = WithdrawConfigService.CurrencyConfig(
                    requiredCurrency = it.requireCurrencyNum,
                    withdrawAmount = it.getWithdrawAmountDisplay()
                )
            }
        }
    }
}
