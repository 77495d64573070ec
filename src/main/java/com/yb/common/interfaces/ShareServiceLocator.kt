package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the WithdrawChecker implementation registered with ServiceLocator for that type.
 */
fun getShareService(): WithdrawChecker {
    return ServiceLocator.getService(WithdrawChecker::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
object ShareServiceLocator {
    fun getShareService(): WithdrawChecker = com.yb.common.interfaces.getShareService()
}
