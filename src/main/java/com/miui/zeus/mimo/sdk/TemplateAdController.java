package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/**
 * 模版广告控制器接口
 */
public interface TemplateAdController {
    /**
     * 展示广告
     *
     * @param adInfo    广告
     * @param container 广告容器
     * @param listener  广告监听
     */
    void showAd(BaseAdInfo adInfo, ViewGroup container, TemplateAdInteractionErrorListener listener);

    /**
     * 加载广告
     *
     * @param adInfo 广告
     */
    void loadAd(BaseAdInfo adInfo);

    /**
     * 销毁广告
     */
    void destroy();

    void setMute(boolean isMute);

    void setFrameBitmap(Bitmap bitmap);

    /**
     * 设置下载按钮文案
     *
     * @param label 文案
     */
    void setLabel(String label);

    /**
     * 设置静默下载监听
     *
     * @param listener 下载监听
     */
    void setDownloadListener(TemplateAd.TemplateDownLoadListener listener);

    /**
     * error 监听
     */
    public interface TemplateAdInteractionErrorListener extends TemplateAd.TemplateAdInteractionListener {
        void onAdError(MimoAdError mimoAdError, DiagnosisResult result);
    }
}
