package com.yb.adx.bean

import java.io.Serializable

/**
 * 渠道信息dto
 *
 * @property excitationSwitch   激励开关
 * @property adPolicyId         广告填充策略
 * @property leagueType         代发类型
 * @property ascribeChannel     渠道
 * @property policyDetails      广告平台信息
 * @property isSource           是否已支持
 * @property isCompliance       是否合规
 * @property flowGroups         流量分组
 * @property flowAdIntervalGroups         流量分组
 * @property flowAdTimesGroups         流量分组
 */
data class ChannelInfoVo(
    val excitationSwitch: Int,
    val adPolicyId: Int?,
    val leagueType: Int,
    val ascribeChannel: String,
    val policyDetails: List<PolicyDetailVo>?,
    val isSource: Int,
    val isCompliance: Int,
    val flowGroups: List<FlowGroupDto>?,
    val flowAdIntervalGroups: List<FlowAdIntervalGroupDto>?,
    val flowAdTimesGroups: List<FlowAdTimesGroupDto>?
) : Serializable
