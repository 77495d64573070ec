package com.yb.common.http.request

import android.util.Log
import com.yb.basic.ktx.log
import com.yb.basic.ktx.logIfDebug
import com.yb.basic.util.FeatureToggle
import com.yb.common.bean.AppHttpResponse
import com.yb.common.bean.isSuccess
import com.misano.lib.httpktx.request.HttpRequest
import com.misano.lib.httpktx.request.HttpRequestFactory

fun lazyRequest(
    tryCount: Int = 1, awaitNetwork: Boolean = false
): Lazy<HttpRequest> = lazy {
    // Built on first access of the Lazy, then reused for every later call.
    HttpRequestFactory.create(
        tryCount, awaitNetwork
    )
}

inline suspend fun <reified T : Any> HttpRequest.load(
    noinline onStart: () -> Unit = {},
    noinline onFinish: () -> Unit = {},
    noinline onProgress: (Long, Long) -> Unit,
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
    noinline onLogicSuccess: suspend (data: T?) -> Unit = { }
) = with(request<AppHttpResponse<T>>(
    onStart, onFinish, onProgress, onError,
    resultBlock = {
        it.onSuccess { result ->
            if (result.isSuccess()) onLogicSuccess(result.data)
            else {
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
            if (FeatureToggle.enabled) {
                Log.e("AndroidRuntime", "请求出错：$error")
            }
            error.printStackTrace()
        }
    }
)) {
    // The result of request() is checked again here, so a failed Result reaches onError besides
    // the logging done in resultBlock's onFailure branch.
    if (isFailure) {
        exceptionOrNull()?.printStackTrace()
        exceptionOrNull()?.let { onError(it) }
    }
    // Returns the same Result from request(), so callers can still inspect success or failure
    // after the callbacks have run.
    this
}
