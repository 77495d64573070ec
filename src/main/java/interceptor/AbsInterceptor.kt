/*
 * Base OkHttp interceptor: intercept logs the concrete class name when RetrofitSdk logging is
 * enabled, then hands every call to the subclass's handle.
 */
package interceptor

import android.util.Log
import com.misano.lib.httpktx.RetrofitSdk
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 可扩展，若开发者有特别需求，实现此类。
 */
abstract class AbsInterceptor : Interceptor {

    abstract val priority: Int

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!RetrofitSdk.instance.isLoggingDisabled()) {
            Log.d("AbsInterceptor", "${javaClass.name}>>>intercept()")
        }
        return handle(chain)
    }

    abstract fun handle(chain: Interceptor.Chain): Response
}
