/*
 * Wraps the app's shared server calls in one singleton: ad and user behavior reports, foreground
 * time reporting, global config loading, file upload and the watch-video reward. Report functions
 * launch on mainScope and return at once, while the suspend functions wait for the result and
 * return the payload, or "" or null when it fails. start must run before foregroundDurationReport,
 * because the duration is measured from the server-time stamp that start stores in AppConstant.
 */
package com.prinotro.dtxjk.util

import com.yb.adx.constant.AdActionEnum
import com.yb.basic.constant.mainScope
import com.yb.basic.util.serverTimeMillis
import com.yb.common.bean.AdvertBehaviorVo
import com.yb.common.bean.CommonRewardVo
import com.yb.common.bean.updateCache
import com.yb.common.constant.AppConstant
import com.yb.common.constant.VideoAdTypeEnum
import com.yb.common.database.getAppDatabase
import com.yb.common.helper.globalConfigHelper
import com.yb.common.http.api.IHttpApi
import com.yb.common.http.core.HttpManager
import com.yb.common.http.request.lazyRequest
import com.misano.lib.httpktx.request.HttpRequestFactory
import com.misano.lib.httpktx.request.UploaderFactory
import com.misano.lib.httpktx.util.HttpServerTimeUtil
import com.yb.common.http.request.load
import kotlinx.coroutines.launch
import config.ApiConfig
import java.io.File

object GlobalCore {

    /** 进入前台：开始计算前台停留时长 **/
    fun start() {
        // Server time is used here and in foregroundDurationReport, so the later subtraction
        // compares readings from the same clock.
        AppConstant.foregroundStartTime = HttpServerTimeUtil.serverTimeMillis()
    }

    /** 公共请求 **/
    private val api: IHttpApi by lazy { HttpManager.createDefaultApi(IHttpApi::class.java) }

    /** 全局信息获取请求 **/
    val globalInfoRequest by lazyRequest()

    /** 看视频请求 **/
    val watchVideoRequest by lazy {
        HttpRequestFactory.create(3)
    }

    /** 文件上传请求 **/
    val uploadRequest by lazyRequest()

    /** 上报请求 **/
    val reportRequest by lazyRequest()

    /**
     * 广告行为上报
     *
     * @param adType 广告类型
     * @param action  广告动作
     * @param ecpm 价格
     */
    fun advertBehaviorReport(
        adType: Int,
        action: AdActionEnum = AdActionEnum.SHOW,
        ecpm: Number,
        onSuccess: (AdvertBehaviorVo) -> Unit = { }
    ) {
        mainScope.launch {
            // A new request is created per call, so overlapping reports don't share one holder;
            // onSuccess runs only when the response data is non-null.
            HttpRequestFactory.create().load(
                request = { api.advertBehavior(adType, action.action, ecpm.toString()) },
                onSuccess = { it?.let(onSuccess) }
            )
        }
    }

    /** 前台停留时长上报（秒） **/
    fun foregroundDurationReport() {
        // Zero means start never recorded a time, so nothing is reported.
        if (AppConstant.foregroundStartTime == 0L) return
        // Elapsed time is fixed when this is called, not when the launched request runs.
        val duration = HttpServerTimeUtil.serverTimeMillis() - AppConstant.foregroundStartTime
        mainScope.launch {
            // Milliseconds are truncated to whole seconds, e.g. 65,900 ms is reported as 65.
            reportRequest.load(request = { api.exitApp((duration / 1000).toInt()) })
        }
    }

    /** 全局信息获取 **/
    suspend fun loadGlobalInfo() {
        globalInfoRequest.load(
            request = { api.loadGlobalInfo() },
            onSuccess = {
                if (it != null) {
                    // Config rows are written to the database before globalConfigHelper loads the
                    // same response, and nothing is stored when the data is null.
                    getAppDatabase(context = ApiConfig.getInstance().appContext).globalConfigDao().insertAll(it.globalConfigDtoList)
                    globalConfigHelper.loadGlobalData(it)
                }
            })
    }

    /**
     * 文件上传
     *
     * @param fileBusinessType  文件类型
     * @param compressType  压缩类型
     * @param files  文件列表
     * @return 上传成功返回的数据，失败时为空字符串
     */
    suspend fun uploadFile(
        fileBusinessType: String,
        compressType: String,
        files: List<File>
    ): String {
        // An empty list skips the upload and returns the same "" as a failed upload.
        if (files.isEmpty()) return ""

        // getOrThrow turns a failed load into an exception inside the uploader, and a failed
        // upload or null data both end up as "".
        return UploaderFactory.createUploader(3).upload(
            name = "image",
            paths = files.map { it.path },
            fields = arrayOf("fileBusinessType" to fileBusinessType, "compressType" to compressType),
            action = { body -> uploadRequest.load<String>(request = { api.uploadFile(body) }).getOrThrow() }
        ).getOrNull()?.data ?: ""
    }

    /**
     * 用户行为上报
     *
     * @param behavior  用户行为类型
     * @param remark  备注
     */
    fun userBehaviorReport(
        behavior: Int,
        remark: String = ""
    ) {
        mainScope.launch {
            HttpRequestFactory.create().load(request = { api.userBehavior(behavior, remark) })
        }
    }

    /** 看视频上报，返回奖励信息 **/
    suspend fun watchVideo(
        moduleKey: VideoAdTypeEnum,
        ecpm: Number,
        remark: String
    ): CommonRewardVo? {
        // A non-null reward is written to its cache before being returned, and a failed request
        // yields null.
        return watchVideoRequest.load(
            request = {
                api.watchVideo(moduleKey.type, ecpm.toString(), remark)
            },
            onSuccess = { rewardVo ->
                if (rewardVo != null) {
                    rewardVo.updateCache()
                }
            }
        ).getOrNull()?.data
    }
}
