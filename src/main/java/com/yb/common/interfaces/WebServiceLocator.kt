package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the ShareLauncher implementation registered with ServiceLocator for that type.
 */
fun getWebService(): ShareLauncher {
    return ServiceLocator.getService(ShareLauncher::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
object WebServiceLocator {
    fun getWebService(): ShareLauncher = com.yb.common.interfaces.getWebService()
    fun get(): ShareLauncher = getWebService()
}
