package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns whatever IAdSdkCore implementation ServiceLocator has registered for that interface.
 */
fun getAdSdkCore(): IAdSdkCore {
    return ServiceLocator.getService(IAdSdkCore::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
@get:JvmName("adSdkCore") val adSdkCore: IAdSdkCore get() = getAdSdkCore()
object AdSdkCoreLocator {
    fun getAdSdkCore(): IAdSdkCore = com.yb.common.interfaces.getAdSdkCore()
    @get:JvmName("adSdkCore") val adSdkCore: IAdSdkCore get() = getAdSdkCore()
    fun get(): IAdSdkCore = getAdSdkCore()
    fun getService(): IAdSdkCore = getAdSdkCore()
    fun requireAdSdkCore(): IAdSdkCore = getAdSdkCore()
}
