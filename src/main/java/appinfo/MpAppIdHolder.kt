/*
 * The getter queries the package manager on every access rather than once; a missing meta-data
 * bundle or key yields an empty string.
 */
package appinfo

import com.yb.basic.base.BaseApplication

/** The app's id on the ad platform: the manifest's `MP_APP_ID` meta-data. */
object MpAppIdHolder {
    val mpAppId: String
        get() = BaseApplication.getAppContext().let {
            it.packageManager.getApplicationInfo(it.packageName, android.content.pm.PackageManager.GET_META_DATA)
                .metaData?.get("MP_APP_ID")?.toString() ?: ""
        }
}
