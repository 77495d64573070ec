/*
 * Wraps the receiver ad type and a nullable load callback into a PreloadAd value.
 */
package com.yb.adx.core

import api.LoadCallback
import com.yb.adx.constant.AdTypeEnum

/** 将 [AdTypeEnum] 转换为 [PreloadAd] */
fun AdTypeEnum.toPreloadAd(loadListener: LoadCallback?): PreloadAd {
    return PreloadAd(this, loadListener)
}
