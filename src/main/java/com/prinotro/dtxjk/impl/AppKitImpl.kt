/*
 * Supplies the app-wide AppKit values: the Application instance from BaseApplication, a base API
 * address chosen by environment, and build-type flags, each lazy value computed once.
 */
package com.prinotro.dtxjk.impl

import android.app.Application
import appkit.AppKit
import com.yb.basic.base.BaseApplication
import com.yb.common.constant.AppConstant
import app.util.ConditionalUtils

class AppKitImpl : AppKit {

    override val application: Application
        get() = BaseApplication.instance

    /**
     * Computed once on first read, so a later change to AppConstant.isProductEnvironment does not
     * switch the address; pickString chooses one of the two literal addresses from that flag.
     */
    override val appHttp: String by lazy {
        ConditionalUtils.pickString(
            AppConstant.isProductEnvironment,
            "https://api.app.example",
            "http://api-test.app.example/"
        )
    }

    override val debuggable: Boolean by lazy { false }

    override val isReleaseType: Boolean by lazy {
        "release" in listOf("release")
    }

    val isProductionType: Boolean by lazy {
        "release" in listOf(
            "preview",
            "release"
        )
    }
}
