/*
 * Talks to the ad backend over one lazily built Retrofit API: it fetches the channel policy, a
 * certificate text, and reports ad actions and forced compliance. requestChannelInfo is the
 * centre: it stores the switch and compliance flags from the reply, checks the policy, and falls
 * back to a locally built default when the reply is missing or incomplete. Failure text collected
 * during that call stays in a shared buffer and is attached to every later ad-action report until
 * a valid policy arrives. The API object, the retry helpers and the default policy are each
 * created once, on first use.
 */
package com.yb.adx.http

import android.util.Log
import com.yb.adx.R
import com.yb.adx.bean.ChannelInfoVo
import com.yb.adx.bean.MSARequestParam
import com.yb.adx.bean.MpHttpRequestParam
import com.yb.adx.bean.OperatePolicyLogDto
import com.yb.adx.bean.PolicyDetailVo
import com.yb.adx.constant.AdActionEnum
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.constant.LeaguePlatformEnum
import com.yb.adx.constant.getMainScope
import com.yb.adx.core.AdSdkCore
import com.yb.adx.util.FeatureFlags
import com.misano.lib.httpktx.RetrofitSdk
import com.misano.lib.httpktx.bean.RetrofitConfig
import com.misano.lib.httpktx.request.HttpRequestFactory
import com.misano.lib.httpktx.util.HttpServerTimeUtil
import api.AdConfigProvider
import channel.ChannelUtils
import kotlinx.coroutines.launch
import appinit.AppContextHolder
import retrofit2.Retrofit

object HttpCore {

    /**
     * Last values returned by the server; they stay at 1 and 0 when the request fails or returns
     * no data.
     */
    private var excitationSwitch = 1

    private var compliance = 0

    /**
     * Chosen once when the object is initialised; createRetrofit reads it on the first API call,
     * so changing it afterwards does not affect the cached API.
     */
    var baseUrl = if (AdConfigProvider.get().isProduction()) {
        // 正式
        "https://adx-api.example"
    } else {
        // 测试
        "http://adx-api-test.example"
    }.also {
        if (FeatureFlags.enabled) Log.d("AdSdk", "中台地址：${it}")
    }

    private val apiLazy = lazy {
        createRetrofit().create(AdxHttpApi::class.java)
    }

    /**
     * Reads excitationSwitch and compliance only on first access, so the default keeps whatever
     * values were stored at that moment.
     */
    private val defaultChannelInfoLazy = lazy {
        ChannelInfoVo(
            excitationSwitch = excitationSwitch,
            adPolicyId = -1,
            leagueType = AdConfigProvider.get().adPlatform().leagueType,
            ascribeChannel = ChannelUtils.getChannel(AppContextHolder.get()),
            policyDetails = buildPolicyDetails(),
            0,
            isCompliance = compliance,
            emptyList(),
            emptyList(),
            emptyList()
        )
    }


    private val channelInfoRequestLazy = lazy {
        // Policy fetch retries up to three times and waits for network before trying.
        HttpRequestFactory.create(tryCount = 3, awaitNetwork = true)
    }

    /**
     * Shared between requestChannelInfo, which fills it, and requestReportAdAction, which copies
     * it into errMsg.
     */
    private val channelInfoFailureLazy = lazy {
        StringBuilder()
    }

    private val reportComplianceRequestLazy = lazy {
        HttpRequestFactory.create(tryCount = 3)
    }

    private val pemContentRequestLazy = lazy {
        HttpRequestFactory.create()
    }


    private val api get() = apiLazy.value
    private val failureInfo get() = channelInfoFailureLazy.value
    private val channelInfoRequest get() = channelInfoRequestLazy.value
    internal val defaultChannelInfo get() = defaultChannelInfoLazy.value
    private val pemContentRequest get() = pemContentRequestLazy.value
    private val reportComplianceRequest get() = reportComplianceRequestLazy.value


    /**
     * 创建 retrofit
     */
    private fun createRetrofit(): Retrofit {

        // Connection-failure retry follows the compliance state at the moment the API is first
        // used.
        val config = RetrofitConfig.Builder()
            .setRetryOnConnectionFailure(AdSdkCore.isCompliant())
            .setFollowRedirects(true)
            .addTrustUrl(baseUrl)
            .build()

        // The SDK must be initialised with this config before getRetrofit is asked for the client
        // of the same base URL.
        RetrofitSdk.instance.init(AppContextHolder.get(), config)
        HttpServerTimeUtil.registerHttpAddress("AdSdkServerTime", baseUrl)
        return RetrofitSdk.instance.getRetrofit(baseUrl)
    }

    /**
     * 获取策略配置详情
     */
    private fun buildPolicyDetails(): List<PolicyDetailVo> {
        // Five scene entries in a fixed order, each pairing an ad type code with a placement id
        // from string resources.
        val context = AppContextHolder.get()
        return listOfNotNull(

            PolicyDetailVo(
                adType = 1,
                adSceneKey = context.getString(R.string.placement_id_splash_ad)
            ),
            PolicyDetailVo(
                adType = 5,
                adSceneKey = context.getString(R.string.placement_id_reward_video_ad)
            ),
            PolicyDetailVo(
                adType = 7,
                adSceneKey = context.getString(R.string.placement_id_super_red_ad)
            ),
            PolicyDetailVo(
                adType = 6,
                adSceneKey = context.getString(R.string.placement_id_interstitial_ad)
            ),
            PolicyDetailVo(
                adType = 3,
                adSceneKey = context.getString(R.string.placement_id_native_ad)
            ),

        )
    }


    /**
     * 获取码盾证书
     */
    suspend fun loadMSAPemFileContent(): String? {
        // Yields null when the request fails or the response carries no data.
        return pemContentRequest.request(
            block = { api.requestMSAPemFileContent(MSARequestParam()) }).getOrNull()?.data
    }

    /**
     * 获取渠道信息请求
     */
    suspend fun requestChannelInfo(): ChannelInfoVo {
        // Starts each fetch with an empty buffer so earlier failures are not reported twice.
        failureInfo.clear()
        if (FeatureFlags.enabled) Log.d("AdSdk", "获取渠道信息")
        val channelInfo = channelInfoRequest.request(
            block = { api.getChannelInfo(MpHttpRequestParam()) },
            onError = {
                failureInfo.append(it.toString()).append("\t")
                it.printStackTrace()
            },
        ).getOrNull()?.data.also {
            // Updated before the default is first read, so a first fallback built here reflects
            // this reply.
            excitationSwitch = it?.excitationSwitch ?: 1
            compliance = it?.isCompliance ?: 0
        }
        var target: ChannelInfoVo? = channelInfo
        if (channelInfo != null) {
            if (channelInfo.adPolicyId == null || channelInfo.adPolicyId!! <= 0) {
                failureInfo.append("返回的adPolicyId为null或者小于0").append("\t")
            }
            if (channelInfo.policyDetails.isNullOrEmpty()) {
                failureInfo.append("返回的policyDetails为null或者为空列表").append("\t")
            }
            // Any null or non-positive adPolicyId, or missing details, discards the server reply;
            // e.g. adPolicyId = 0 appends one message and returns the default.
            if (channelInfo.adPolicyId == null
                || (channelInfo.adPolicyId ?: 3) <= 0
                || channelInfo.policyDetails.isNullOrEmpty()
            ) {
                target = defaultChannelInfo
            }
            if (target == null) {
                failureInfo.append("获取到的策略信息为null").append("\t")
                target = defaultChannelInfo
            }
        } else {
            failureInfo.append("获取到的策略信息为null").append("\t")
            target = defaultChannelInfo
        }
        if (failureInfo.isNotEmpty()) {
            // 打印策略信息错误
            if (FeatureFlags.enabled) Log.e("AdSdk", "策略请求异常信息：${failureInfo}")
        }
        // Failure text is kept whenever the default is returned, so later action reports carry it;
        // it is cleared only when the server policy is used.
        if (target != defaultChannelInfo) {
            // 命中返回了正确的策略信息，清空失败信息
            failureInfo.clear()
        }
        return target!!
    }

    /**
     * 上报广告事件动作
     */
    fun requestReportAdAction(
        leagueCodeId: String,
        adType: AdTypeEnum,
        action: AdActionEnum,
        trueLeagueCodeId: String? = null,
        adId: String? = null,
        ecpm: Number? = 0,
        md5: String = "",
        adSceneKey: String? = null,
        leaguePlatform: LeaguePlatformEnum? = null,
        remark: String? = null,
    ) {
        // Fire-and-forget: the caller returns immediately and a failed report is not surfaced.
        getMainScope().launch {
            val dto = OperatePolicyLogDto(
                adPolicyId = AdSdkCore.channelInfo?.adPolicyId ?: -1,
                adType = adType.type,
                leagueCodeId = leagueCodeId,
                adSceneKey = adSceneKey,
                leagueType = AdConfigProvider.get().adPlatform().leagueType,
                adAction = action,
                trueLeagueCodeId = trueLeagueCodeId,
                leaguePlatformId = leaguePlatform?.leagueId,
                costPriceCent = ecpm,
                leagueAdId = adId,
                reqId = md5,
                errMsg = StringBuilder().also {
                    // Failure entries already end with a tab, so the remark follows directly with
                    // no extra separator.
                    if (failureInfo.isNotEmpty()) {
                        it.append(failureInfo)
                    }
                    if (!remark.isNullOrEmpty()) {
                        it.append(remark)
                    }
                }.toString()
            )
            // A new three-try request helper is built for every report instead of reusing a shared
            // one.
            HttpRequestFactory.create(tryCount = 3).request(block = {
                api.requestReportAdvertisementAction(dto)
            })
        }
    }

    /**
     * 上报强制合规
     */
    suspend fun requestReportCoerceCompliance() {
        if (FeatureFlags.enabled) Log.d("AdSdk", "上报强制合规")
        // Result is ignored; the three tries come from reportComplianceRequest.
        reportComplianceRequest.request(
            block = {
                api.requestReportCoerceCompliance(MpHttpRequestParam())
            }
        )
    }


}
