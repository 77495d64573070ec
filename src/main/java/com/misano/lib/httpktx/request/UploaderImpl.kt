/*
 * Builds multipart upload data from file paths and string fields, then runs a caller-supplied
 * suspend action through a request helper made lazily from the constructor's try count and network
 * flag. The first upload builds one MultipartBody; the second gives the action separate file parts
 * and field bodies to assemble itself. Both pass their callbacks to the helper unchanged.
 */
package com.misano.lib.httpktx.request

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploaderImpl(tryCount: Int, awaitNetwork: Boolean) : Uploader {

    val request by lazy { HttpRequestFactory.create(tryCount, awaitNetwork) }

    override suspend fun <R : Any> upload(
        name: String,
        paths: List<String>,
        fields: Array<out Pair<String, String>>,
        action: suspend (RequestBody) -> R,
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onRetry: suspend (Result<Any?>) -> Unit
    ): Result<R> {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Paths that do not point to an existing file are skipped
        paths.map { File(it) }.filter { it.exists() }.forEach { file ->
            val body = file.asRequestBody("multipart/form-data".toMediaType())
            // Every existing file goes under the same part name, so several paths yield repeated
            // parts sharing one key, each carrying its own file name.
            builder.addFormDataPart(name, file.name, body)
        }
        fields.forEach {
            val (k, v) = it
            builder.addFormDataPart(k, v)
        }
        // The body is built once, before the helper runs, so any repeated call of the action
        // lambda reuses this same body.
        val body = builder.build()
        return request.request<R>(
            onStart,
            onFinish,
            { action(body) },
            onError,
            onRetry
        )
    }

    suspend fun <R : Any> upload(
        name: String,
        paths: List<String>,
        fields: Array<out Pair<String, String>>,
        action: suspend (List<MultipartBody.Part>, List<Pair<String, RequestBody?>>) -> R,
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onError: suspend (Throwable) -> Unit,
        onRetry: suspend (Result<Any?>) -> Unit
    ): Result<R> {
        // Paths that do not point to an existing file are skipped
        val partList = paths.map { File(it) }.filter { it.exists() }.map { file ->
            val body = file.asRequestBody("multipart/form-data".toMediaType())
            MultipartBody.Part.createFormData(name, file.name, body)
        }
        val otherList = fields.map {
            val (k, v) = it
            // Each field value becomes a text/plain body; the pair type allows null, but this
            // mapping never produces one.
            k to v.toRequestBody("text/plain".toMediaType())
        }
        return request.request<R>(
            onStart,
            onFinish,
            { action(partList, otherList) },
            onError,
            onRetry
        )
    }
}
