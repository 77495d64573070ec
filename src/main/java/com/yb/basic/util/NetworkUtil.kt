/*
 * Reports the device's network: its first non-loopback IPv4 address, and the kind of connection
 * the active network uses. A cellular connection is narrowed further to its mobile generation.
 */
package com.yb.basic.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtil {
    /** The first non-loopback IPv4 address of the device, or null when it has none. */
    @JvmStatic
    fun getLocalIpAddress(context: Context): String? = runCatching {
        // Interfaces and addresses are taken in the order the system lists them. Any exception
        // while listing them gives null.
        NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress
    }.getOrNull()

    /** The kind of network the device is on now. */
    @JvmStatic
    @Suppress("DEPRECATION", "MissingPermission")
    fun getNetworkType(context: Context): NetworkTypeEnum {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkTypeEnum.UNKNOWN
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkTypeEnum.UNKNOWN
        // Transports are tested in order, so a network with both Wi-Fi and cellular counts as
        // WIFI.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkTypeEnum.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkTypeEnum.ETHERNET
            caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> NetworkTypeEnum.BLUETOOTH
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                // dataNetworkType can throw without the phone-state permission. That exception, or
                // a missing TelephonyManager, gives null and so UNKNOWN.
                when (runCatching { tm?.dataNetworkType }.getOrNull()) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> NetworkTypeEnum.MOBILE_2G
                    TelephonyManager.NETWORK_TYPE_LTE -> NetworkTypeEnum.MOBILE_4G
                    TelephonyManager.NETWORK_TYPE_NR -> NetworkTypeEnum.MOBILE_5G
                    TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkTypeEnum.IWLAN
                    // Every cellular type not named here, such as UMTS or HSPA, counts as 3G.
                    null, TelephonyManager.NETWORK_TYPE_UNKNOWN -> NetworkTypeEnum.UNKNOWN
                    else -> NetworkTypeEnum.MOBILE_3G
                }
            }
            else -> NetworkTypeEnum.UNKNOWN
        }
    }
}
