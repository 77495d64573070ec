/*
 * Builds device and locale details. romType reads the system build.prop once and names the ROM
 * from which property keys it finds. getDeviceInfo joins that name with Build fields and an
 * Android ID into one comma-separated string. getWifiMacAddress asks WifiManager first and reads
 * the wlan0 interface only when the placeholder address comes back.
 */
@file:JvmName("DeviceUtilKt")

package com.yb.basic.util

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.LocaleList
import common.AndroidIdProvider
import java.io.File
import java.io.FileInputStream
import java.net.NetworkInterface
import java.util.Collections
import java.util.Properties
import java.util.UUID

/**
 * The value is computed on first access and then cached. If build.prop can't be read, prop stays
 * empty and the result is Build.MANUFACTURER.
 */
val romType: String by lazy {
    val prop = Properties()
    var input: FileInputStream? = null
    try {
        input = FileInputStream(File(Environment.getRootDirectory(), "build.prop"))
        prop.load(input)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    when {
        // Branches are tried in order, so a build.prop with both EMUI and MIUI keys is reported as
        // EMUI.
        prop.containsKey(Rom.KEY_EMUI_VERSION_CODE) || prop.containsKey(Rom.KEY_EMUI_API_LEVEL)
                || prop.containsKey(Rom.KEY_EMUI_CONFIG_HW_SYS_VERSION) -> {
            Rom.ROM_EMUI
        }

        prop.containsKey(Rom.KEY_MIUI_VERSION_CODE) || prop.containsKey(Rom.KEY_MIUI_VERSION_NAME)
                || prop.containsKey(Rom.KEY_MIUI_INTERNAL_STORAGE) -> {
            Rom.ROM_MIUI
        }

        prop.containsKey(Rom.KEY_FLYME_SETUP_FLYME) || prop.containsKey(Rom.KEY_FLYME_PUBLISHED)
                || prop.containsKey(Rom.KEY_FLYME_USE_FLYME_ICON) -> {
            Rom.ROM_FLYME
        }

        // The display ID value must mention Flyme. For example, "Flyme 8" gives FLYME, and any
        // other value gives the manufacturer.
        prop.containsKey(Rom.KEY_FLYME_DISPLAY_ID) -> {
            val displayId = prop.getProperty(Rom.KEY_FLYME_DISPLAY_ID)
            if (displayId.isNotEmpty() && displayId.contains("Flyme")) {
                Rom.ROM_FLYME
            } else {
                Build.MANUFACTURER
            }
        }

        else -> Build.MANUFACTURER
    }
}

fun getDeviceInfo(): String {
    // The manufacturer field carries romType, which is a ROM name whenever a Rom check matched.
    return "brand:${Build.BRAND},model:${Build.MODEL},release:${Build.VERSION.RELEASE},manufacturer:${romType},serial:${Build.SERIAL},androidId:${AndroidIdProvider.getAndroidId()}"
}

fun getLocaleTag(): String {
    val lang = LocaleList.getDefault().get(0)
    // Only the first default locale is used. A locale with no country gives a tag such as "en-".
    return "${lang.language}-${lang.country}"
}

@Suppress("DEPRECATION")
fun getWifiMacAddress(context: Context): String {
    var address = ""
    var result = ""
    try {
        // This returns an empty string when the service isn't a WifiManager. Any other failure
        // leaves address empty, which also skips the fallback.
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return ""
        address = wifiManager.connectionInfo.macAddress ?: ""
    } catch (e: Exception) {
        //不做处理
    }
    if (address == "02:00:00:00:00:00") {
        try {
            val all = NetworkInterface.getNetworkInterfaces()
            Collections.list(all).forEach { nif ->
                if ("wlan0" == nif.name) {
                    // forEach is inline, so this return leaves the whole function with an empty
                    // string. If there is no wlan0 interface, the placeholder is returned.
                    val mac = nif.hardwareAddress ?: return ""
                    val stringBuilder = StringBuilder()
                    for (i in mac.indices) {
                        // Each byte, negative ones included, becomes two upper-case hex digits and
                        // a colon. Bytes 0xAC and 0x1F give "AC:1F:" before the last colon is
                        // dropped.
                        stringBuilder.append(String.format("%02X:", mac[i]))
                    }
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.deleteCharAt(stringBuilder.length - 1)
                    }
                    result = stringBuilder.toString()
                    return result
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return address
}

fun randomUuid(): String {
    // This returns the 32 hex digits of a random UUID.
    return UUID.randomUUID().toString().replace("-", "")
}

object Rom {
    const val KEY_EMUI_VERSION_CODE = "ro.build.version.emui"
    const val KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level"
    const val KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion"
    const val KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code"
    const val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    const val KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage"
    const val KEY_FLYME_SETUP_FLYME = "ro.meizu.setupwizard.flyme"
    const val KEY_FLYME_PUBLISHED = "ro.flyme.published"
    const val KEY_FLYME_DISPLAY_ID = "ro.build.display.id"
    const val KEY_FLYME_USE_FLYME_ICON = "persist.sys.use.flyme.icon"
    const val ROM_MIUI = "MIUI"
    const val ROM_EMUI = "EMUI"
    const val ROM_FLYME = "FLYME"
}
