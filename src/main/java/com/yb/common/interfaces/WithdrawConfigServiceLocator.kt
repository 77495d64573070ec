package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the WithdrawConfigService implementation registered with ServiceLocator for that type.
 */
fun getWithdrawConfigService(): WithdrawConfigService{
    return ServiceLocator.getService(WithdrawConfigService::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
object WithdrawConfigServiceLocator {
    fun getWithdrawConfigService(): WithdrawConfigService = com.yb.common.interfaces.getWithdrawConfigService()
    @get:JvmName("withdrawConfigService") val withdrawConfigService: WithdrawConfigService get() = getWithdrawConfigService()
    fun get(): WithdrawConfigService = getWithdrawConfigService()
}
