/*
 * Adds shared headers from RetrofitSdk's merged providers to each request. It turns a
 * Cache-Switch: false marker into no-cache headers. It also fills in a User-Agent when the request
 * has none or only the default OkHttp one.
 */
package interceptor

import android.util.Log
import appinit.AppContextHolder
import com.misano.lib.httpktx.RetrofitSdk
import okhttp3.Interceptor
import okhttp3.Response
import useragent.UserAgentProvider

class HeaderInterceptor : AbsInterceptor() {

    override val priority = 1

    override fun handle(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // With no providers, the request is forwarded untouched, and the Cache-Switch and
        // User-Agent handling below is skipped as well.
        val headerProviders =
            RetrofitSdk.instance.mergeMapProviders().takeIf { it.isNotEmpty() } ?: let {
                return chain.proceed()
            }

        // 打印 request 中已存在的 Cache 请求头
        if (!RetrofitSdk.instance.isLoggingDisabled()) {
            Log.d("AbsInterceptor", "HeaderInterceptor>>>" + request.headers("Cache"))
        }

        // 合并header
        val builder = request.newBuilder()
        headerProviders.onEach {
            // A header already set on the request wins, and providers with empty keys or values
            // are ignored.
            if (it.key.isNotEmpty() && it.value.isNotEmpty() && request.header(it.key).isNullOrEmpty()) {
                builder.addHeader(it.key, it.value)
            }
        }

        // Cache-Switch 为 false 时换成禁用缓存的请求头
        if (request.header("Cache-Switch") == "false") {
            builder.header("Cache-Control", "no-cache, no-store, must-revalidate")
            builder.header("Pragma", "no-cache")
            builder.header("Expires", "0")
            builder.removeHeader("Cache-Switch")
        }

        // 处理 User-Agent
        if (request.header("User-Agent").isNullOrEmpty() || request.header("User-Agent") == "okhttp/4.12.0") {
            builder.header("User-Agent", UserAgentProvider.getUserAgent(AppContextHolder.get()))
        }

        request = builder.build()

        return chain.proceed(request)
    }
}
