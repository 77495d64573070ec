package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the UserService implementation registered with ServiceLocator for that type.
 */
fun getUserService(): UserService {
    return ServiceLocator.getService(UserService::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
@get:JvmName("userService") val userService: UserService get() = getUserService()
@get:JvmName("USER_SERVICE") val USER_SERVICE: UserService get() = getUserService()
object UserServiceLocator {
    fun getUserService(): UserService = com.yb.common.interfaces.getUserService()
    @get:JvmName("userService") val userService: UserService get() = getUserService()
    fun get(): UserService = getUserService()
}
