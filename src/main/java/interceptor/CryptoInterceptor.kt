/*
 * Encrypts outgoing request bodies and decrypts response bodies through delegates held by
 * RetrofitSdk.instance. handle runs encryptRequest first, which sends the possibly rewritten
 * request down the chain and returns the network response. decryptResponse then swaps that
 * response's body for the decrypted text. Each step passes data through unchanged when it has no
 * delegates to apply.
 */
package interceptor

import android.util.Log
import com.misano.lib.httpktx.RetrofitSdk
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class CryptoInterceptor : AbsInterceptor() {

    override val priority = 1

    override fun handle(chain: Interceptor.Chain): Response {
        return decryptResponse(encryptRequest(chain))
    }

    fun encryptRequest(chain: Interceptor.Chain): Response {
        val decryptDelegates = RetrofitSdk.instance

        // 没有加密处理器代理或为 GET 请求时直接放行
        if (decryptDelegates.hasNoEncryptDelegates() || chain.request().method == "GET") {
            return chain.proceed()
        }

        // 加密 request.body.content
        val request = chain.request()
        // Requests that carry no body are forwarded as they are.
        var body: RequestBody? = request.body ?: run {
            return chain.proceed()
        }

        // Setting body to null makes the let block below yield null, so multipart requests such as
        // file uploads are sent unencrypted.
        if (body is MultipartBody) {
            body = null
        }

        return body?.let { requestBody ->
            val okhttpUrl = chain.request().url.toString()
            // 读取请求参数
            val params = Buffer().also { requestBody.writeTo(it) }.readUtf8()
            // 加密
            val encryptParams = decryptDelegates.encryptParams(okhttpUrl, params)
            if (!RetrofitSdk.instance.isLoggingDisabled()) {
                Log.d("AbsInterceptor", "加密前的请求参数：$params，加密后的结果：$encryptParams")
            }
            // 用加密后的参数生成新的请求体
            val newRequestBody = encryptParams.toRequestBody(requestBody.contentType())
            // 更新 request 的请求信息
            return chain.proceed(request.newBuilder().method(request.method, newRequestBody).build())
        } ?: chain.proceed()
    }

    /**
     * 解密响应体
     */
    fun decryptResponse(response: Response): Response {
        val decryptDelegates = RetrofitSdk.instance

        // 没有解密处理器代理
        if (decryptDelegates.decryptDelegates.isEmpty()) {
            return response
        }

        // 图片不解密
        val contentType = response.header("Content-Type")
        // Only the response header is checked, so an image served without a Content-Type header
        // still goes through decryption.
        if (contentType?.startsWith("image/") == true) {
            return response
        }

        // 处理非图片解密流程
        val responseBody = response.body ?: return response

        // 获取响应数据，注意响应体只能读取一次
        val responseString = responseBody.string()
        val requestUrl = response.request.url.toString()
        // 解密
        val decryptResponse = decryptDelegates.decryptResponse(requestUrl, responseString)

        // 包装成新的数据流
        val mediaType = responseBody.contentType()
        // The original media type is reused, so the new body keeps the server's Content-Type even
        // though its content is now the decrypted string.
        val newResponseBody = decryptResponse.toResponseBody(mediaType)

        // 返回新的响应对象
        return response.newBuilder().body(newResponseBody).build()
    }
}
