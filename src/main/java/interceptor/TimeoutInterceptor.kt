/*
 * Lets a single request override the chain's connect, read and write timeouts. It reads them as
 * milliseconds from the Connect-Timeout, Read-Timeout and Write-Timeout headers, then continues
 * the chain with the adjusted values.
 */
package interceptor

import android.util.Log
import com.misano.lib.httpktx.RetrofitSdk
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class TimeoutInterceptor : AbsInterceptor() {

    override val priority = 1

    override fun handle(chain: Interceptor.Chain): Response {
        // 获取默认的超时时间
        var connectTimeout = chain.connectTimeoutMillis().toLong()
        var readTimeout = chain.readTimeoutMillis().toLong()
        var writeTimeout = chain.writeTimeoutMillis().toLong()

        if (!RetrofitSdk.instance.isLoggingDisabled()) {
            Log.d(
                "AbsInterceptor",
                "connectTimeoutMillis=$connectTimeout , readTimeoutMillis=$readTimeout , writeTimeoutMillis=$writeTimeout"
            )
        }

        val request = chain.request()
        // 设置单独接口的超时时间
        request.header("Connect-Timeout")?.toIntOrNull()?.let { connectTimeout = it.toLong() }
        request.header("Read-Timeout")?.toIntOrNull()?.let { readTimeout = it.toLong() }
        request.header("Write-Timeout")?.toIntOrNull()?.let { writeTimeout = it.toLong() }

        if (!RetrofitSdk.instance.isLoggingDisabled()) {
            Log.d(
                "AbsInterceptor",
                "connectTimeoutMillis=$connectTimeout , readTimeoutMillis=$readTimeout , writeTimeoutMillis=$writeTimeout"
            )
        }

        // Each with call returns a Chain carrying that timeout, so the calls are stacked and
        // proceed() runs on the last one. The timeout headers stay on the request.
        return chain.withConnectTimeout(connectTimeout.toInt(), TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout.toInt(), TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout.toInt(), TimeUnit.MILLISECONDS)
            .proceed()
    }
}
