package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the ShareLauncher implementation registered with ServiceLocator for that type.
 */
fun getWebService(): ShareLauncher {
    return ServiceLocator.getService(ShareLauncher::class.java)
}
