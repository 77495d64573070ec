package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the PermissionTipShower implementation registered with ServiceLocator for that type.
 */
fun getGameService(): PermissionTipShower {
    return ServiceLocator.getService(PermissionTipShower::class.java)
}
