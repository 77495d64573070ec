/*
 * Small context helpers around manifest meta-data, activities and the package name, the last
 * needing AppContextHolder initialised. getActivity checks Activity before ContextWrapper because
 * an Activity is itself a ContextWrapper, and it walks baseContext until it finds one or reaches a
 * context that wraps nothing.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import appinit.AppContextHolder

object AppUtils {
    /** The app's meta-data value for [key] as text, "" when missing. */
    fun getMetaData(context: Context, key: String): String = runCatching {
        // A missing package, bundle or key gives "" through orEmpty; any value is turned to text,
        // e.g. an integer 5 becomes "5".
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    }.getOrNull().orEmpty()

    /** The activity behind [context], unwrapping context wrappers; null when there is none. */
    fun getActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }

    /** This app's package name. */
    fun getAppPackageName(): String = AppContextHolder.get().packageName
}
