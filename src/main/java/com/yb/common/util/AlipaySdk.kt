/*
 * Runs Alipay's authorization on the IO dispatcher and pulls the auth code out of the returned
 * "result" string, giving an empty string when none is found.
 */
package com.yb.common.util

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.AuthTask
import com.yb.basic.util.FeatureToggle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AlipaySdk {

    /**
     * 发起支付宝授权登录
     * 返回授权码，未取到时返回空字符串
     */
    suspend fun authLogin(activity: Activity, authInfo: String, isShowLoading: Boolean = true): String = withContext(Dispatchers.IO) {
        if (FeatureToggle.enabled) {
            Log.d("AlipaySdk", "发起支付宝授权登录")
        }
        // authV2 blocks until the user finishes, which is why this runs on Dispatchers.IO.
        val resultString = AuthTask(activity).authV2(authInfo, isShowLoading)
        if (FeatureToggle.enabled) {
            // 不输出包含授权码的result
            Log.d("AlipaySdk", "支付宝authV2请求结果:${resultString - "result"}")
        }
        var result = ""
        resultString["result"]?.split("&")?.forEach {
            when {
                // authCode登录标识
                it.startsWith("auth_code") -> result = it.substring(10)
                else -> {}
            }
        }
        return@withContext result
    }

}
