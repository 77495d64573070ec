/*
 * Connects the TopOn ATSDK to the ad manager. init checks the configured app id and key, gives
 * each secondary process its own WebView data directory and starts the SDK. start and
 * setPlacementIds push custom traffic-grouping maps to the SDK. The default map is built lazily,
 * once, from config and channel data, and ad loading goes through a single lazily created
 * TopOnAdPlayerFactory.
 */
package com.yb.adx.topon

import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView

import com.anythink.core.api.ATSDK
import com.yb.adx.bean.AdBean
import com.yb.adx.core.AdLoader
import com.yb.adx.core.AdManager
import com.yb.adx.core.AdSdkCore
import com.yb.adx.util.FeatureFlags

import api.AdConfigProvider

import channel.ChannelUtils

import appinit.AppContextHolder

internal class TopOnAdSdk: AdManager {
    val name: String = "TopOn"

    override fun init(app: Application, adConfig: AdBean?) {
        // Both credentials must be non-empty, or init throws IllegalStateException before touching
        // the SDK.
        val appId = AdConfigProvider.get().sdkAppId.takeIf { it.isNotEmpty() } ?: throw IllegalStateException("请设置AdxConfig#sdkAppId以传入TopOn sdk的appId")
        val appKey = AdConfigProvider.get().sdkAppSecret.takeIf { it.isNotEmpty() } ?: throw IllegalStateException("请设置AdxConfig#sdkAppSecret以传入TopOn sdk的appSecret")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P a WebView data directory cannot be shared between processes, so any
            // process whose name differs from the package name gets its own suffix.
            app.currentProcessName().let {
                if (app.packageName != it) {
                    WebView.setDataDirectorySuffix(it)
                }
            }
        }
        ATSDK.setNetworkLogDebug(AdConfigProvider.get().isDebug)

        ATSDK.init(app, appId, appKey)
        ATSDK.start()
    }

    private val factory by lazy { TopOnAdPlayerFactory() }

    override fun adLoader(): AdLoader = factory

    /**
     * The map is built on first use and never rebuilt, so a later change to userId or channel is
     * not picked up.
     */
    private val defaultOptionMap by lazy { mutableMapOf<String, String>().apply {
        val userId = AdConfigProvider.get().userId
        put("user_id", userId)

        var channel = AdSdkCore.getAscribeChannel()
        if (channel.isNullOrEmpty()) {
            channel = ChannelUtils.getChannel(AppContextHolder.get())
        }
        put("channel", channel)

        val isHg = ChannelUtils.isHg(AppContextHolder.get())
        if (isHg && AdSdkCore.isCompliant()) {
            // 海公版本，合规用户才上报subChannel
            put("sub_channel", "HG")
        }

        AdConfigProvider.get().wechatAppId.takeIf { it.isNotEmpty() }?.let {
            put("wechat_app_id", it)
        }
    } }

    override fun start() {
        ATSDK.initCustomMap(defaultOptionMap)
        if (FeatureFlags.instance.enabled) {
            Log.i("AdSdk", "TopOn广告SDK流量分组设置:${defaultOptionMap}")
        }
    }

    override fun setPlacementIds(placementId: String, pairs: List<Pair<String, String>>) {
        val initCustomMap = mutableMapOf<String, String>().also {
            // Defaults go in first, so a pair with the same key, such as channel, replaces the
            // default for this placement only.
            it.putAll(defaultOptionMap)
            it.putAll(pairs)
        }
        ATSDK.initPlacementCustomMap(placementId, initCustomMap)
        if (FeatureFlags.instance.enabled) {
            Log.e("AdSdk", "TopOn广告${placementId}广告流量分组更新：$initCustomMap")
        }
    }

}
