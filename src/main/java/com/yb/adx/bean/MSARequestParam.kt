package com.yb.adx.bean

import appinit.AppContextHolder

/**
 * Asks for the MSA (OAID) certificate of this app's package.
 */
data class MSARequestParam(val packageName: String = AppContextHolder.get().packageName)
