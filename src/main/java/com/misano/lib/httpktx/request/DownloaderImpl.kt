/*
 * Downloads a URL into a local file: download hands downloadInner to a lazily built HttpRequest,
 * which runs it with the callbacks and wraps the File in a Result. downloadInner needs
 * RetrofitSdk's okHttpClient set first and copies the response body to outputPath.
 */
package com.misano.lib.httpktx.request

import com.misano.lib.httpktx.RetrofitSdk
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 文件下载
 *
 * @param tryCount Int 重试次数
 * @param awaitNetwork Boolean 当前无网络时是否等待网络
 */
internal class DownloaderImpl(tryCount: Int, awaitNetwork: Boolean) : Downloader {
    /**
     * Built on the first getRequest call, so the factory runs only once a download starts; later
     * downloads reuse it.
     */
    private val request = lazy { HttpRequestFactory.create(tryCount, awaitNetwork) }
    override suspend fun download(
        url: String,
        outputPath: String,
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onResult: suspend (Result<Any?>) -> Unit
    ): Result<File> {
        return getRequest().request(onStart, onFinish,
            block = {
                downloadInner(url, outputPath)
            }, onError, onResult)
    }

    suspend fun downloadInner(url: String, outputPath: String): File {
        val file = File(outputPath)
        val currentCall = RetrofitSdk.instance.run {
            val okHttpClient = okHttpClient
                ?: throw IllegalStateException("必须要先调用`RetrofitSdk.init(Context, RetrofitConfig)`初始化才能下载")
            addTrustUrls(url) // 添加url到可信列表
            val request = Request.Builder()
                .url(url)
                .build()
            // execute blocks the thread, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                okHttpClient.newCall(request).execute()
            }
        }
        // A non-2xx response is closed and thrown as an error; a 404 reports HTTP 404.
        if (!currentCall.isSuccessful) {
            currentCall.close()
            error("$url download failed with HTTP ${currentCall.code}")
        }
        val inputStream =
            currentCall.body?.byteStream()
                ?: error("${url}链接的文件获取失败！请检查网络或确认文件是否存在！！")
        val fileOutputStream = file.outputStream()
        with(fileOutputStream) {
            val bytes = ByteArray(4096)
            var temp: Int
            // read returns the byte count, up to 4096, or -1 at end; only those bytes are written.
            while (inputStream.read(bytes).also { temp = it } != -1) {
                write(bytes, 0, temp)
            }
            flush()
            inputStream.close()
            close()
        }
        return file
    }

    private fun getRequest() = request.value
}
