/*
 * Maps the ad module's settings onto AppConfig and ApiConfig. Every property is a getter that
 * reads the current singleton at each access, so a change to AppConfig shows up without any
 * refresh.
 */
package api

import com.yb.adx.constant.AdSdkTypeEnum
import config.ApiConfig
import config.AppConfig

/**
 * The ad module's settings, all read from the app's AppConfig: the ad SDK's app id and secret
 * (the title and subtitle strings), the user, versions, timeouts and the environment.
 */
object AdConfigProvider {
    /**
     * Returns the object itself so Java callers can write AdConfigProvider.get().getAppId().
     */
    @JvmStatic
    fun get(): AdConfigProvider = this

    private val app: AppConfig get() = AppConfig.getInstance()

    val appId: String get() = app.appId.toString()
    val userId: String get() = app.accountCode2
    val sdkAppId: String get() = app.titleText
    val sdkAppSecret: String get() = app.subtitleText
    val wechatAppId: String get() = app.wxAppId
    val timeout: Long get() = app.timeout
    val isDebug: Boolean get() = ApiConfig.getInstance().isDebug()

    fun rsaPublicKey(): String = app.publicKey

    fun appVersion(): Pair<Int, String> = app.versionInfo

    fun adPlatform(): AdSdkTypeEnum = app.adSdkType

    /**
     * True unless AppConfig forbids the splash ad.
     */
    fun isHitTrafficGroup(): Boolean = !app.isSplashAdForbidden

    fun isProduction(): Boolean = app.isFeatureEnabled
}
