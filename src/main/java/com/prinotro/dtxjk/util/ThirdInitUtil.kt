/*
 * Initialises third-party SDKs in two phases. preInit sets Umeng logging from the debug flag,
 * pre-initialises it with the app channel and turns on automatic page collection. initThird then
 * starts the ad SDK and completes Umeng init.
 */
package com.prinotro.dtxjk.util

import android.app.Application
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.yb.basic.base.BaseApplication
import com.yb.basic.util.AppInfoUtil
import com.yb.common.interfaces.AdSdkCoreLocator
import config.ApiConfig

object ThirdInitUtil {

    /**
     * Umeng init runs only after the ad SDK's initSdk returns.
     */
    suspend fun initThird(application: Application) {
        AdSdkCoreLocator.getAdSdkCore().initSdk(application)
        initUmeng()
    }

    fun initUmeng() {
        UMConfigure.init(
            BaseApplication.getAppContext(),
            "YOUR_UMENG_APP_KEY",
            AppInfoUtil.getAppChannel(),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
    }

    fun preInit(app: Application) {
        preInitUmeng(app)
    }

    fun preInitUmeng(application: Application) {
        UMConfigure.setLogEnabled(ApiConfig.getInstance().isDebug())
        UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", AppInfoUtil.getAppChannel())
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
