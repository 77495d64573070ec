package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.http.URLParser;

public interface AdEventReporter2 {

    /**
     * 上报普通信息事件
     *
     * @param eventName 事件名称
     * @param eventData 事件数据
     */
    void reportEvent(String eventName, String eventData);

    /**
     * 上报异常事件
     *
     * @param errorName 错误名称
     * @param errorData 错误数据
     */
    void reportFailure(String errorName, String errorData);

    /**
     * 上报广告展示
     *
     * @param adType        广告类型
     * @param appId         appId
     * @param adConfig      广告配置
     * @param adSizeStyle   广告样式
     * @param adTemplateId  模板 ID
     * @param platformToken 聚合平台 Token
     * @param actionId      actionId
     * @param requestId     requestId
     * @param token         token
     */
    void reportAdShow(String adType, String appId, URLParser.AdConfig adConfig, String adSizeStyle, String adTemplateId, String platformToken, long actionId, String requestId, String token);
}
