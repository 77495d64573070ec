package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the ISuperRedSdkCore implementation registered with ServiceLocator for that type.
 */
fun getSuperRedSdkCore(): ISuperRedSdkCore {
    return ServiceLocator.getService(ISuperRedSdkCore::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
@get:JvmName("superRedSdkCore") val superRedSdkCore: ISuperRedSdkCore get() = getSuperRedSdkCore()
object SuperRedSdkCoreLocator {
    fun getSuperRedSdkCore(): ISuperRedSdkCore = com.yb.common.interfaces.getSuperRedSdkCore()
}
