/*
 * Context extensions that pass the receiver to NetworkUtil or getWifiMacAddress as the context and
 * return whatever that helper returns, null included.
 */
package com.yb.basic.ktx

import android.content.Context
import com.yb.basic.util.NetworkTypeEnum
import com.yb.basic.util.NetworkUtil
import com.yb.basic.util.getWifiMacAddress

/**
 * 网络运营商
 */
fun Context.getNetworkOperator(): String? {
    return NetworkUtil.getLocalIpAddress(this)
}

/**
 * 设备标识符（例如：MAC 地址）
 */
fun Context.getDeviceInfo(): String? {
    return getWifiMacAddress(this)
}

/**
 * 网络类型（例如：Wi-Fi 或 4G）
 */
fun Context.getNetworkType(): NetworkTypeEnum? {
    return NetworkUtil.getNetworkType(this)
}
