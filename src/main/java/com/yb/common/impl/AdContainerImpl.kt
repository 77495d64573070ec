/*
 * Implements AdContainer by passing each Banner ad request, with its arguments unchanged, to the
 * ad SDK core from AdContainerImpl's locator.
 */
package com.yb.common.impl

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.yb.common.interfaces.AdSdkCoreLocator
import ad.AdContainer

/**
 * AdContainer 默认实现，委托给广告 SDK 核心展示 Banner 广告。
 */
class AdContainerImpl : AdContainer {

    override fun showBannerAd(
        owner: LifecycleOwner,
        activity: Activity,
        container: ViewGroup,
        adKey: String
    ) {
        // The core is looked up again on every call rather than kept in a field, so it must be
        // available from the locator before a banner is shown.
        AdSdkCoreLocator.requireAdSdkCore().showBannerAd(owner, activity, container, adKey)
    }
}
