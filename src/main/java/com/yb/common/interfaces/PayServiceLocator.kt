package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the AdLoader implementation registered with ServiceLocator for that type.
 */
fun getPayService(): AdLoader {
    return ServiceLocator.getService(AdLoader::class.java)
}
