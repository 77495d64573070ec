package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the UserService implementation registered with ServiceLocator for that type.
 */
fun getUserService(): UserService {
    return ServiceLocator.getService(UserService::class.java)
}
