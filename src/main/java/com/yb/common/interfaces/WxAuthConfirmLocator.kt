package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the registered ComponentDisplayer, such as WxAuthConfirmImpl, from ServiceLocator.
 */
fun getWxAuthConfirm(): ComponentDisplayer{
    return ServiceLocator.getService(ComponentDisplayer::class.java)
}
