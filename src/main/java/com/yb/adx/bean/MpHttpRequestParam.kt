package com.yb.adx.bean

import api.AdConfigProvider
import appinit.AppContextHolder
import channel.ChannelUtils
import com.yb.adx.util.DeviceUtil

/**
 * The fields every adx request carries: the app, its channel and version, the device and the user.
 */
open class MpHttpRequestParam(
    val appId: String = AdConfigProvider.get().appId,
    val packageName: String = AppContextHolder.get().packageName,
    val channel: String = ChannelUtils.getChannel(AppContextHolder.get()),
    val leagueType: Int = AdConfigProvider.get().adPlatform().leagueType,
    val versionCode: Int = AdConfigProvider.get().appVersion().first,
    val versionName: String = AdConfigProvider.get().appVersion().second,
    val userId: String = AdConfigProvider.get().userId,
    val deviceId: String = DeviceUtil.getDeviceId(),
    val androidId: String = DeviceUtil.getAndroidId(),
    val oaid: String = DeviceUtil.getOaid()
)
