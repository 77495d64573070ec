package com.yb.adx.core

import api.LoadCallback
import com.yb.adx.constant.AdTypeEnum

/** 预加载项 */
data class PreloadAd(val adType: AdTypeEnum, val loadListener: LoadCallback? = null)
