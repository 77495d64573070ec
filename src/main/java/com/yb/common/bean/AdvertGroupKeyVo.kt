package com.yb.common.bean

import java.io.Serializable

/**
 * 广告自定义选项
 *
 * @param advertKey        键
 * @param advertValue      值
 */
data class AdvertGroupKeyVo(
    internal val advertKey: String,
    internal val advertValue: String
) : Serializable
