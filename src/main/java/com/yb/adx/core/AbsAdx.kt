/*
 * Base for one placement's ad: it holds load and show callbacks, readiness flags and a weak
 * Activity reference, builds request parameters and reports ad actions through HttpCore.
 * buildParams recomputes adUniqueId, and both report overloads take that field as their default
 * md5, so reports made after it carry the new id. As a lifecycle observer, onDestroy detaches
 * itself, calls destroyAd, drops callbacks, hands itself to the loader given by setFactory and
 * clears the Activity reference.
 */
package com.yb.adx.core

import android.app.Activity
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import api.AdxEventListener
import api.AdConfigProvider
import api.LoadCallback
import api.ShowCallback
import com.yb.adx.bean.AdxInfo
import com.yb.adx.constant.AdActionEnum
import com.yb.adx.constant.AdTypeEnum
import com.yb.adx.constant.getAdServerTime
import com.yb.adx.http.HttpCore
import com.yb.adx.util.DeviceUtil
import com.yb.adx.util.FeatureFlags
import com.misano.lib.httpktx.util.HttpServerTimeUtil
import com.misano.lib.ktx.text.toMd5
import java.lang.ref.WeakReference

abstract class AbsAdx(
    val placementId: String,
    loadListener: LoadCallback? = null,
    callback: ShowCallback? = null,
    extraListener: AdxEventListener? = null
) : AdDisplay, DefaultLifecycleObserver {

    var loadListener = loadListener
    var callback = callback
    /**
     * Held weakly so this object does not keep the Activity alive; onDestroy clears and nulls it.
     */
    var adReference: WeakReference<Activity>? = null
    var isLoading = false
    var isReady = false
    var isShowPending = false
    private var factory: AdLoader? = null
    private val tagLazy = lazy { javaClass.simpleName }
    val tag get() = tagLazy.value
    val logPrefix get() = tag
    var sessionToken = "" // 会话 Token. 用于请求上报
    var adUniqueId = ""

    var extraListener: AdxEventListener?
        get() = null
        set(value) {}

    abstract val adType: AdTypeEnum

    protected abstract val fallbackToken: String

    fun setFactory(factory: AdLoader) {
        this.factory = factory
    }

    /**
     * 构建参数
     */
    fun buildParams(): Map<String, String> {
        val appInfo = AdConfigProvider.get()
        // Hashes app id, OAID, Android id, user id and ad server time into one MD5 string, so the
        // id changes as server time moves on.
        adUniqueId = (
                appInfo.appId +
                        DeviceUtil.getOaid() + DeviceUtil.getAndroidId()
                        + appInfo.userId
                        + HttpServerTimeUtil.getAdServerTime()
                ).toMd5()
        return mapOf("KEY_USER_ID" to appInfo.userId, "KEY_AD_UNIQUE_ID" to adUniqueId)
    }

    /**
     * 清除所有回调引用
     */
    fun clearListeners() {
        loadListener = null
        callback = null
    }

    /**
     * 上报广告行为
     * @param adxInfo 远端广告信息
     * @param action 广告行为
     * @param [md5] 关联的 adUniqueId
     * @param pid 广告平台配置 id
     */
    protected fun reportAdAction(
        adxInfo: AdxInfo,
        action: AdActionEnum,
        md5: String = adUniqueId,
        pid: String? = null
    ) {
        // Sends the remote ad's platform placement, ad id, ecpm and league platform, and passes
        // sessionToken as is, even when empty, unlike the overload below.
        HttpCore.requestReportAdAction(
            placementId,
            adType,
            action,
            adxInfo.leaguePlacementId,
            adxInfo.adId,
            adxInfo.ecpm,
            md5,
            sessionToken,
            adxInfo.leaguePlatform,
            pid
        )
    }

    /**
     * 上报广告行为 (sessionToken 为空时使用 fallbackToken)
     * @see reportAdAction
     */
    protected fun reportAdAction(
        action: AdActionEnum,
        md5: String = adUniqueId,
        pid: String? = null
    ) {
        // An empty sessionToken falls back to fallbackToken: "" sends fallbackToken, while "abc"
        // sends "abc".
        val token = sessionToken.ifEmpty { null } ?: fallbackToken
        HttpCore.requestReportAdAction(
            placementId,
            adType,
            action,
            null,
            null,
            null,
            md5,
            token,
            null,
            pid
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (FeatureFlags.isLogEnabled()) {
            Log.d("AdSdk", "$tag==>>onDestroy()")
        }
        // Removed first so no further lifecycle callbacks reach this object during teardown.
        owner.lifecycle.removeObserver(this)
        destroyAd()
        clearListeners()
        // Runs after the callbacks are cleared; if setFactory was never called, factory is null
        // and this step is skipped.
        factory?.recycleAd(this)
        adReference?.clear()
        adReference = null
    }
}
