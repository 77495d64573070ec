package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns whatever IAdSdkCore implementation ServiceLocator has registered for that interface.
 */
fun getAdSdkCore(): IAdSdkCore {
    return ServiceLocator.getService(IAdSdkCore::class.java)
}
