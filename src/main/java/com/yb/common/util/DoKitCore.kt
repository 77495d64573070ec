/*
 * Installs a debug toolkit panel whose entries open the common test screen, the ad test screen and
 * the environment switch screen.
 */
package com.yb.common.util

import android.app.Application
import android.content.Intent
import adloader.AdSdkProvider
import com.yb.basic.R
import com.yb.common.activity.ChangeProductEnvironmentActivity
import debugkit.DebugKitBuilder

/**
 * DoKit 测试工具
 */
object DoKitCore {

    /**
     * DoKit 初始化
     */
    fun init(app: Application, buildType: String) {
        // The build type must equal "debug" exactly. Any other value skips the toolkit entirely,
        // so no panel is created.
        if (buildType == "debug") {
            DebugKitBuilder(app) //必选 初始化
                .withItems(listOf( //可选 桌面模块初始化
                    ClickableItem(R.drawable.icon_common_debug, R.string.dokit_common_test) {
                        AppRouter.openTest()
                    },
                    ClickableItem(R.drawable.icon_common_ads, R.string.dokit_advert_test) {
                        AdSdkProvider.openAdvertTest()
                    },
                    ClickableItem(R.drawable.icon_change_http, R.string.dokit_change_http) {
                        // The lambda's receiver serves as the Context for the Intent that opens
                        // the environment switch screen.
                        startActivity(Intent(this, ChangeProductEnvironmentActivity::class.java))
                    },
                ))
                .build()
        }
    }
}
