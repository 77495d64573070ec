/*
 * Supplies the app-wide configuration that the AppConfig interface asks for. Every property is a
 * getter that is evaluated again on each read, so nothing is cached. Identity, version, ad SDK,
 * timeout and key values are fixed here. User fields come from the user service, and display text
 * comes from resources. The splash-ad flag combines the global config switch with a locally stored
 * preference.
 */
package com.prinotro.dtxjk.impl

import config.ApiConfig
import app.util.ConditionalUtils
import appinfo.MpAppIdHolder
import com.yb.adx.constant.AdSdkTypeEnum
import com.yb.adx.constant.toAdSdkTypeEnum
import com.yb.basic.util.ResourceUtil
import com.yb.basic.util.SharedPreferencesUtil
import com.yb.common.constant.AppConstant
import com.yb.common.helper.globalConfigHelper
import com.yb.common.interfaces.getUserService
import config.AppConfig

/**
 * AppConfig的实现类
 */
class AppConfigImpl : AppConfig {
    /**
     * The holder's id is converted with toInt on every access, so a change in the holder shows up
     * on the next read.
     */
    override val appId: Int
        get() = MpAppIdHolder.mpAppId.toInt()
    override val wxAppId: String
        get() = "YOUR_WECHAT_APP_ID"
    /**
     * The first value is the numeric version code and the second is the version name, so the pair
     * here is 2 and "1.0.1".
     */
    override val versionInfo: Pair<Int, String>
        get() = 2 to "1.0.1"
    /**
     * The name string is parsed into the enum through toAdSdkTypeEnum each time the property is
     * read.
     */
    override val adSdkType: AdSdkTypeEnum
        get() = "TopOn".toAdSdkTypeEnum()
    override val timeout: Long
        get() = 3000L
    override val publicKey: String
        get() = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuoDZqljBdgbu4+rWe3TRHBq/SNYjkTT/mKySRUz1mid7BpQ5UE2Oa31R2prWVYvYbzA7XVJxLWL8041k27P/+02DO4Kjo/+sPkFi4lIihc0DHT4aanE8u7WSm8KMg2/m2zac1Euz73nltOOppvwq/qRKqUqi3fUFq8vyyJgluk1aRAzRBkq5UnJzN3r2+z1npuR2swEqbWjdudxtkAGMwYFchr2TZWi00m9EQ5Qd+EqRFvur/cHBNLExgO0TRMaaOGtPASUhCnIjjBynJwSfy8WM16gi1mWu8rI722G8jXQ2e0f9JiMVyrqHLn7+/1xuaEHjCrYxCXJU0eB9rVQLdQIDAQAB"
    override val titleText: String
        get() = ResourceUtil.getString(2131820578)
    override val subtitleText: String
        get() = ResourceUtil.getString(2131820579)
    /**
     * 获取当前用户账号代码
     *
     * 从用户服务中获取用户信息，并返回其中的账号代码属性
     *
     * @return 用户账号代码
     */
    override val accountCode2: String
        get() = getUserService().getUserInfo().accountCode

    /**
     * Like accountCode2, this asks the user service for its current user info on every read
     * instead of keeping a copy.
     */
    override val registerTime2: String
        get() = getUserService().getUserInfo().registerTime

    // 仅在全局配置开启时读取本地开屏广告屏蔽标记
    override val isSplashAdForbidden: Boolean
        get() {
            // The result defaults to false, so when the global video switch is off the stored flag
            // is never consulted.
            var forbidden = false
            if (globalConfigHelper.isVideoEnabled()) {
                ConditionalUtils.conditionalValue(
                    ApiConfig.getInstance().isAdAvailable(),
                    false,
                    SharedPreferencesUtil.getBoolean("KEY_SPLASH_AD_FORBID")
                )
                // The stored preference becomes the result, so with video enabled and
                // KEY_SPLASH_AD_FORBID stored as true, the property returns true.
                forbidden = SharedPreferencesUtil.getBoolean("KEY_SPLASH_AD_FORBID")
            }
            return forbidden
        }

    /**
     * This reads the ApiConfig singleton on each access.
     */
    override val isAdAvailable: Boolean
        get() = ApiConfig.getInstance().isAdAvailable()
    /**
     * It is true only when AppConstant reports the product environment.
     */
    override val isFeatureEnabled: Boolean
        get() = AppConstant.isProductEnvironment
}
