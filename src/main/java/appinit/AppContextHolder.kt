package appinit

import android.annotation.SuppressLint
import android.content.Context

/**
 * Holds the application context, stored once at start-up by RetrofitStartUp.
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun get(): Context = context ?: throw IllegalStateException("AppContextHolder.init(Context) was not called")
}
