package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the AdLoader implementation registered with ServiceLocator for that type.
 */
fun getPayService(): AdLoader {
    return ServiceLocator.getService(AdLoader::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
object PayServiceLocator {
    fun getPayService(): AdLoader = com.yb.common.interfaces.getPayService()
    @get:JvmName("payService") val payService: AdLoader get() = getPayService()
}
