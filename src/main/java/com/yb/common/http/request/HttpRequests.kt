/*
 * Provides a lazily built request holder and a load extension that runs one suspending call
 * returning AppHttpResponse. The data of a successful response goes to onSuccess, and the code and
 * message of any other go to onLogicFailed. A failed Result from request is handed to onError. The
 * call used is the first non-null of block, api and request, and `!!` throws when none is given.
 */
package com.yb.common.http.request

import android.util.Log
import com.yb.basic.ktx.log
import com.yb.basic.ktx.logIfDebug
import com.yb.basic.util.FeatureToggle
import com.yb.common.bean.AppHttpResponse
import com.yb.common.bean.isSuccess
import com.misano.lib.httpktx.request.HttpRequest
import com.misano.lib.httpktx.request.HttpRequestFactory

/**
 * The request is created on the first access of value, with tryCount and awaitNetwork passed
 * through unchanged.
 */
fun lazyRequest(
    tryCount: Int = 1, awaitNetwork: Boolean = false
): Lazy<HttpRequest> = lazy {
    HttpRequestFactory.create(
        tryCount, awaitNetwork
    )
}

/**
 * The call is named block, api or request by its callers (one of them is given); onSuccess gets the
 * data of a response whose code is 0, onLogicFailed the code and message of any other (shown as a
 * toast).
 */
inline suspend fun <reified T> HttpRequest.load(
    noinline onStart: () -> Unit = {},
    noinline onFinish: () -> Unit = {},
    noinline onError: suspend (Throwable) -> Unit = {
        if (FeatureToggle.enabled) {
            Log.e("HttpRequests", "$it")
        }
    },
    noinline onLogicFailed: suspend (code: Int, msg: String) -> Unit = { code, msg ->
        if (FeatureToggle.enabled) {
            Log.w("HttpRequests", "code=$code, msg=$msg")
        }
    },
    noinline block: (suspend () -> AppHttpResponse<T>)? = null,
    noinline api: (suspend () -> AppHttpResponse<T>)? = null,
    noinline request: (suspend () -> AppHttpResponse<T>)? = null,
    noinline onSuccess: suspend (data: T?) -> Unit = { }
) = with(this.request(
    onStart, onFinish, { (block ?: api ?: request!!).invoke() }, onError,
    onResult = {
        it.onSuccess { result ->
            if (result.isSuccess()) onSuccess(result.data)
            else {
                // The message goes through log() first, then the toggle-guarded warning, then the
                // callback.
                result.msg.log()
                val code = result.code
                val msg = result.msg
                if (FeatureToggle.enabled) {
                    Log.w("System.err", "onLogicFailed()>>>code=${code} , msg=${msg}")
                }
                onLogicFailed(code, msg)
            }
        }
        it.onFailure { error ->
            "请求出错，请查看日志".logIfDebug()
            // This branch only logs; onError is reached from the check after request returns.
            if (FeatureToggle.enabled) {
                Log.e("AndroidRuntime", "请求出错：$error")
            }
            error.printStackTrace()
        }
    }
)) {
    if (isFailure) {
        exceptionOrNull()?.printStackTrace()
        exceptionOrNull()?.let { onError(it) }
    }
    // with yields this, so the caller gets back the same Result to inspect.
    this
}
