/*
 * Reads the device's ANDROID_ID through the application context's content resolver, and turns a
 * null answer into an empty string.
 */
package common

import android.annotation.SuppressLint
import android.provider.Settings
import appinit.AppContextHolder

object AndroidIdProvider {
    /** The device's ANDROID_ID, "" when the system has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String =
        Settings.Secure.getString(AppContextHolder.get().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
