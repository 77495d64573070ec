package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the ActivityAction implementation registered with ServiceLocator for that type.
 */
fun getCommonService(): ActivityAction {
    return ServiceLocator.getService(ActivityAction::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
object CommonServiceLocator {
    fun getCommonService(): ActivityAction = com.yb.common.interfaces.getCommonService()
    @get:JvmName("commonService") val commonService: ActivityAction get() = getCommonService()
}
