/*
 * Read-only settings of the app for the ad module, from ids and keys to feature switches;
 * getInstance looks the implementation up in ServiceLocator on every call, so the app must have
 * registered one first.
 */
package config

import com.yb.adx.constant.AdSdkTypeEnum
import com.yb.basic.util.ServiceLocator

/**
 * The app's settings for the ad module; the app registers its implementation (AppConfigImpl)
 * with ServiceLocator.
 */
interface AppConfig {
    val appId: Int
    val wxAppId: String
    val versionInfo: Pair<Int, String>
    val adSdkType: AdSdkTypeEnum
    val timeout: Long
    val publicKey: String
    val titleText: String
    val subtitleText: String
    val accountCode2: String
    val registerTime2: String
    val isSplashAdForbidden: Boolean
    val isAdAvailable: Boolean
    val isFeatureEnabled: Boolean

    companion object {
        @JvmStatic
        fun getInstance(): AppConfig = ServiceLocator.getService(AppConfig::class.java)
    }
}
