/*
 * When logging is on, it measures and logs each call's duration, URL, method, parameters and
 * result. With logging off, it only forwards the request.
 */
package interceptor

import android.util.Log
import com.misano.lib.httpktx.RetrofitSdk
import okhttp3.Interceptor
import okhttp3.Response

class TimingInterceptor : AbsInterceptor() {

    override val priority = 1

    override fun handle(chain: Interceptor.Chain): Response {
        // 关闭日志时直接放行
        if (RetrofitSdk.instance.isLoggingDisabled()) {
            return chain.proceed()
        }

        val startTime = System.currentTimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)
        val cost = System.currentTimeMillis() - startTime
        // cost is wall-clock time through the rest of the chain, including later interceptors.
        // innerCost runs only from when OkHttp sent the request to when it received the response.
        val innerCost = response.receivedResponseAtMillis - response.sentRequestAtMillis

        if (!RetrofitSdk.instance.isLoggingDisabled()) {
            Log.d(
                "XMRetrofit",
                "Retrofit请求>>>" +
                        "url=${request.url.toString().trim()}, method=${request.method}" +
                        "\n整体请求耗时(包含拦截器耗时)${cost.formatCost()}，请求耗时${innerCost.formatCost()}" +
                        "\n请求参数：${request.formatParams()}" +
                        "\n请求结果：${response.formatResult()}"
            )
        }
        response.accessBody()
        return response
    }
}
