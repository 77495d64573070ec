/*
 * init or setApplication must run before get, getColor or asStringRes, which throw
 * IllegalStateException otherwise. It keeps the application context rather than the one passed,
 * falling back to the given context only when that has none.
 */
package appinit

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes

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
    fun setApplication(application: Context) = init(application)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = get().getColor(id)

    /** The string resource with this id. */
    val @receiver:StringRes Int.asStringRes: String get() = get().getString(this)

    @JvmStatic
    fun get(): Context = context ?: throw IllegalStateException("AppContextHolder.init(Context) was not called")
}
