/*
 * Ad behaviour flag plus custom options, exposed as key/value pairs for updating ad settings.
 */
package com.yb.common.bean

import java.io.Serializable

/**
 * 广告行为, 决定是否需要更新广告自定义选项
 *
 * @param advertGroupFlag         为 1 时需要更新自定义选项
 * @param advertGroupKeyList      自定义选项列表
 */
data class AdvertBehaviorVo(
    private val advertGroupFlag: Int,
    private val advertGroupKeyList: List<AdvertGroupKeyVo>
) : Serializable {

    /**
     * Rebuilt on each read in list order; an empty key list gives an empty list.
     */
    val customOptionPairList: List<Pair<String, String>>
        get() = advertGroupKeyList.map {
            Pair(it.advertKey, it.advertValue)
        }

    val needUpdateAdCustomOption: Boolean
        get() = advertGroupFlag == 1
}
