package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the WithdrawChecker implementation registered with ServiceLocator for that type.
 */
fun getShareService(): WithdrawChecker {
    return ServiceLocator.getService(WithdrawChecker::class.java)
}
