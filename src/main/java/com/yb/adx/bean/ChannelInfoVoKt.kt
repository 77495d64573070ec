package com.yb.adx.bean

/** The placement id the policy gives an ad type, or null when it has none (or no policy). */
fun ChannelInfoVo?.getLeagueCodeIdByAdType(adType: Int): String? =
    this?.policyDetails?.firstOrNull { it.adType == adType }?.adSceneKey

/** The policy switches ads on (1). */
fun ChannelInfoVo?.isExcitationSwitchOn(): Boolean = this?.excitationSwitch == 1

/** The channel is attributed (1). */
fun ChannelInfoVo?.isSourceChannel(): Boolean = this?.isSource == 1

/** The channel is a compliance channel (1): its ads are restricted. */
fun ChannelInfoVo?.isComplianceChannel(): Boolean = this?.isCompliance == 1
