package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the PermissionTipShower implementation registered with ServiceLocator for that type.
 */
fun getGameService(): PermissionTipShower {
    return ServiceLocator.getService(PermissionTipShower::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
object GameServiceLocator {
    fun getGameService(): PermissionTipShower = com.yb.common.interfaces.getGameService()
    @get:JvmName("gameService") val gameService: PermissionTipShower get() = getGameService()
}
