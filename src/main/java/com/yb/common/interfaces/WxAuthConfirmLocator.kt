package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the registered ComponentDisplayer, such as WxAuthConfirmImpl, from ServiceLocator.
 */
fun getWxAuthConfirm(): ComponentDisplayer{
    return ServiceLocator.getService(ComponentDisplayer::class.java)
}

// The forms the callers use: the locator as an object, and the service as a property.
@get:JvmName("wxAuthConfirm") val wxAuthConfirm: ComponentDisplayer get() = getWxAuthConfirm()
@get:JvmName("WX_AUTH_CONFIRM") val WX_AUTH_CONFIRM: ComponentDisplayer get() = getWxAuthConfirm()
object WxAuthConfirmLocator {
    fun getWxAuthConfirm(): ComponentDisplayer = com.yb.common.interfaces.getWxAuthConfirm()
    @get:JvmName("wxAuthConfirm") val wxAuthConfirm: ComponentDisplayer get() = getWxAuthConfirm()
}
