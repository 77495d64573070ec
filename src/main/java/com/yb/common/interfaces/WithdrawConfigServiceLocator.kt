package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the WithdrawConfigService implementation registered with ServiceLocator for that type.
 */
fun getWithdrawConfigService(): WithdrawConfigService{
    return ServiceLocator.getService(WithdrawConfigService::class.java)
}
