/*
 * Converts a TopOn ad info object into the SDK's own AdxInfo record and tags it with the caller's
 * ad type. The network code is mapped to a platform enum, and the md5 field is filled from an ID
 * kept in localExtra.
 */
package ad.topon

import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.yb.adx.bean.AdxInfo
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.constant.LeaguePlatformEnum
import com.yb.adx.util.FeatureFlags

/**
 * TopOn [ATAdInfo] -> [AdxInfo] 的转换。
 */

fun ATAdInfo.toAdxInfo(adType: AdTypeEnum): AdxInfo {
    // segmentId is stored as its string form, and md5 may be an empty string when no unique ID was
    // attached.
    return AdxInfo(
        placementId = placementId,
        leaguePlatform = platformOf(),
        leaguePlacementId = networkPlacementId,
        networkName = networkName,
        adSourceId = adsourceId,
        ecpm = ecpm,
        currency = currency,
        adId = showId,
        segmentId = segmentId.toString(),
        adType = adType,
        md5 = uniqueAdId()
    ).also {
        // The log line prints both objects only when the flag is on; the built AdxInfo is returned
        // either way.
        if (FeatureFlags.enabled) {
            Log.v("AdSdk", "TopOn.AtAdInfo=$this\nAdxInfo=$it")
        }
    }
}

/**
 * 按 TopOn 的渠道码映射平台枚举；未知平台码返回 [LeaguePlatformEnum.UNKNOWN]。
 */
fun ATAdInfo.platformOf(): LeaguePlatformEnum = platformFromTopOnCode(networkFirmId)

/**
 * 从 localExtra 取广告唯一 ID，缺失时返回空串。
 */
fun ATAdInfo.uniqueAdId(): String {
    // A non-string value under the key is turned into text with toString().
    return localExtra?.get("KEY_AD_UNIQUE_ID")?.toString().orEmpty()
}

/**
 * Branches are checked top to bottom, so if two entries shared a topOnCode, the one listed first
 * would win.
 */
fun platformFromTopOnCode(code: Int): LeaguePlatformEnum = when (code) {
    LeaguePlatformEnum.CSJ.topOnCode -> LeaguePlatformEnum.CSJ
    LeaguePlatformEnum.TENCENT.topOnCode -> LeaguePlatformEnum.TENCENT
    LeaguePlatformEnum.KUAISHOU.topOnCode -> LeaguePlatformEnum.KUAISHOU
    LeaguePlatformEnum.BAIDU.topOnCode -> LeaguePlatformEnum.BAIDU
    LeaguePlatformEnum.SIGMOB.topOnCode -> LeaguePlatformEnum.SIGMOB
    LeaguePlatformEnum.OPPO.topOnCode -> LeaguePlatformEnum.OPPO
    LeaguePlatformEnum.VIVO.topOnCode -> LeaguePlatformEnum.VIVO
    LeaguePlatformEnum.HUAWEI.topOnCode -> LeaguePlatformEnum.HUAWEI
    LeaguePlatformEnum.HONOR.topOnCode -> LeaguePlatformEnum.HONOR
    LeaguePlatformEnum.MINTEGRAL.topOnCode -> LeaguePlatformEnum.MINTEGRAL
    LeaguePlatformEnum.GROMORE.topOnCode -> LeaguePlatformEnum.GROMORE
    else -> LeaguePlatformEnum.UNKNOWN
}
