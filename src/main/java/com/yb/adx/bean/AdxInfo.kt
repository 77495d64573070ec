package com.yb.adx.bean

import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.constant.LeaguePlatformEnum

import java.io.Serializable

/**
 * 广告信息Bean
 *
 * @property placementId        平台id（别名ID）
 * @property leaguePlatform     代理商
 * @property leaguePlacementId  代理商对应的广告ID
 * @property networkName        渠道名
 * @property adSourceId         adSourceId
 * @property ecpm               广告ecpm
 * @property currency           ecpm币种
 * @property adId               adid
 * @property adType             广告类型
 * @property md5                版本号
 */
data class AdxInfo(
    val placementId: String,
    val leaguePlatform: LeaguePlatformEnum,
    val leaguePlacementId: String,
    val networkName: String,
    val adSourceId: String,
    val ecpm: Number,
    val currency: String,
    val adId: String,
    val segmentId: String,
    val adType: AdTypeEnum,
    val md5: String
) : Serializable
