package com.yb.adx.bean

import com.yb.adx.constant.AdActionEnum

/**
 * One ad log: what happened (adAction) to which placement under which policy, with the ad's
 * price and ids and the reasons the policy fell back, if it did.
 */
class OperatePolicyLogDto(
    val adPolicyId: Int,
    val adType: Int,
    val leagueCodeId: String,
    val adSceneKey: String?,
    leagueType: Int,
    val adAction: AdActionEnum,
    val trueLeagueCodeId: String?,
    val leaguePlatformId: Int?,
    val costPriceCent: Number?,
    val leagueAdId: String?,
    val reqId: String,
    val errMsg: String
) : MpHttpRequestParam(leagueType = leagueType)
