package com.yb.common.interfaces

import com.yb.basic.util.ServiceLocator

/**
 * Returns the ActivityAction implementation registered with ServiceLocator for that type.
 */
fun getCommonService(): ActivityAction {
    return ServiceLocator.getService(ActivityAction::class.java)
}
