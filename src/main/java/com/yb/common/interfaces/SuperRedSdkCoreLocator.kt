package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the ISuperRedSdkCore implementation registered with ServiceLocator for that type.
 */
fun getSuperRedSdkCore(): ISuperRedSdkCore {
    return ServiceLocator.getService(ISuperRedSdkCore::class.java)
}
