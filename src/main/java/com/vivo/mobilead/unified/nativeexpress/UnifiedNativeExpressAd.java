/*
 * Loads one native express ad from the ByteDance open ad SDK, either as a plain request through
 * loadAd or as a bid through loadBiddingAd, and both paths run through loadExpressAd. The SDK
 * hands back ads through a callback; the first ad is given the shared interactionListener and a
 * dislike callback, then rendered. Load success is notified to the base class only after the
 * render succeeds. After that, createExpressView wraps the stored expressAd in a
 * ToutiaoNativeExpressView for the caller. Click, show, close and render events go to the
 * UnifiedVivoNativeExpressAdListener and to ReportUtil, tagged with the isBidding flag.
 */
package com.vivo.mobilead.unified.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.ad.model.AdItemData;
import com.vivo.mobilead.config.AdSource;
import com.vivo.mobilead.model.ReportEvent;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.error.ErrorCodeConverter;
import com.vivo.mobilead.unified.base.view.express.ToutiaoNativeExpressView;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.LoadResult;
import com.vivo.mobilead.util.NetworkUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ToutiaoSdkManager;

import java.util.List;

public class UnifiedNativeExpressAd extends BaseNativeExpressAd {

    /**
     * Holds the first ad from the latest load and stays null until onNativeExpressAdLoad receives
     * a non-null ad; createExpressView and onRenderFail both read it.
     */
    private TTNativeExpressAd expressAd;

    public UnifiedNativeExpressAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public int getPrice() {
        // Outside bidding the price is the fixed value -3001 instead of the base-class price; only
        // loadBiddingAd sets isBidding.
        if(!isBidding) return -3001;
        return super.getPrice();
    }

    /**
     * 创建广告位参数，获取广告素材，get ad material
     */
    public void loadExpressAd(String bid) {
        // A missing SDK init, context, params or position id fails at once with the same failure
        // result as an empty load, and returns before reportRequest, so no request report is sent.
        if (!ToutiaoSdkManager.isInitialized() || context == null || adParams == null ||
                TextUtils.isEmpty(adParams.getPositionId())) {
            notifyLoadResult(new LoadResult()
                    .setSourceType(AdSource.Type.TOUTIAO)
                    .setErrorCode(402114)
                    .setErrorMsg("\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5")
                    .setSuccess(false));
            return;
        }
        /** 选择视频自动播放策略：0 按网络类型决定，1 总是自动播放 **/
        int videoPolicy = adParams.getVideoPolicy();
        boolean isAutoPlay;
        // Policy 0 autoplays only when NetworkUtils reports type 100; any other policy autoplays
        // only if it equals 1, so policy 2, for example, never autoplays.
        if (videoPolicy == 0) {
            isAutoPlay = NetworkUtils.getNetworkType(context) == 100;
        } else {
            isAutoPlay = videoPolicy == 1;
        }

        // Exactly one ad is requested; the bid token is attached only when non-empty, so the null
        // passed by loadAd gives a plain request.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adParams.getPositionId())
                .setIsAutoPlay(isAutoPlay)
                .setAdCount(1);
        if (!TextUtils.isEmpty(bid)){
            adSlotBuilder.withBid(bid);
        }
        int expressViewWidth = getExpressViewWidth(context, adParams.getNativeExpressWidth());
        // A width of 0 or less leaves the accepted size unset; with a positive width the height is
        // passed as 0.
        if (expressViewWidth > 0) {
            adSlotBuilder.setExpressViewAcceptedSize(expressViewWidth, 0);
        }

        TTAdNative adNative = ToutiaoSdkManager.getAdManager().createAdNative(context);
        // The listener methods run when the SDK answers, while the request report below is sent
        // right after the load is issued, not after its result.
        adNative.loadNativeExpressAd(adSlotBuilder.build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        notifyLoadResult(new LoadResult()
                                .setSourceType(AdSource.Type.TOUTIAO)
                                .setErrorCode(ErrorCodeConverter.fromToutiaoCode(code))
                                .setErrorMsg(message)
                                .setSuccess(false));
                        // The notified result carries the converted error code, while the report
                        // carries the raw SDK code.
                        ReportUtil.reportLoadResult(reportParams.requestId, reportParams.positionId, "4", reportParams.mode, 0, 1, 2, code, message, AdSource.Type.TOUTIAO.intValue(), isBidding);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Only the first ad is used; a null list, an empty list or a null first
                        // element is treated as no fill. Success is not notified here: render()
                        // ends in onRenderSuccess or onRenderFail on interactionListener.
                        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                            expressAd = ads.get(0);
                            // The interaction listener is set before render() so that the render
                            // outcome reaches it.
                            expressAd.setExpressInteractionListener(interactionListener);
                            setupDislike(expressAd);
                            expressAd.render();
                        } else {
                            notifyLoadResult(new LoadResult()
                                    .setSourceType(AdSource.Type.TOUTIAO)
                                    .setErrorCode(402114)
                                    .setErrorMsg("\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5")
                                    .setSuccess(false));
                            ReportUtil.reportLoadResult(reportParams.requestId, reportParams.positionId, "4", reportParams.mode, 0, 1, 2, 402114, "\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5",
                                    AdSource.Type.TOUTIAO.intValue(),
                                    isBidding);
                        }
                    }
                }
        );

        ReportUtil.reportRequest(reportParams.requestId, reportParams.positionId, "4", 1, 0, 1, AdSource.Type.TOUTIAO.intValue(), 1, isBidding);
    }

    @Override
    public void loadAd() {
        loadExpressAd((String) null);
    }

    @Override
    public void loadBiddingAd(AdItemData adItemData, long bidEcpm) {
        // A missing bid item or bid info fails with the no-fill result before isBidding or
        // adItemData are changed.
        if(null == adItemData || null == adItemData.getBidInfo()){
            //广告位信息无返回
            notifyLoadResult(new LoadResult()
                    .setSourceType(AdSource.Type.TOUTIAO)
                    .setErrorMsg("\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5")
                    .setErrorCode(402114)
                    .setSuccess(false));
            return;
        }
        try {
            // Both fields are set before loading because the callbacks' reports and third-party
            // event reports read them.
            isBidding = true;
            this.adItemData = adItemData;
            loadExpressAd(adItemData.getBidInfo().getBidToken());
        } catch (Exception e) {
            notifyLoadResult(new LoadResult()
                    .setSourceType(AdSource.Type.TOUTIAO)
                    .setErrorMsg("\u6682\u65e0\u5e7f\u544a\uff0c\u8bf7\u91cd\u8bd5")
                    .setErrorCode(402114)
                    .setSuccess(false));
        }
    }

    private void setupDislike(TTNativeExpressAd ad) {
        // The dislike callback needs an Activity, so an ad loaded with any other context gets no
        // dislike handling.
        if (ad == null || context == null || !(context instanceof Activity)) {
            return;
        }
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {

            // Picking a dislike reason closes the ad through onAdClose with the current
            // expressView; cancelling or showing the dialog does nothing.
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择xxx的不喜欢理由
                if (listener != null) {
                    ((UnifiedVivoNativeExpressAdListener) listener).onAdClose(expressView);
                }
            }

            @Override
            public void onCancel() {
                //点击了叉叉，取消不喜欢
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * 广告事件交互
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener = new TTNativeExpressAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int i) {
            // Listener calls need both a listener and an expressView, so they reach the caller
            // only after createExpressView has run; the reports are sent either way.
            if (null != listener && null != expressView) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClick(expressView);
            }
            ReportUtil.reportClick("4", String.valueOf(AdSource.Type.TOUTIAO), reportParams.mode,
                    reportParams.positionId, reportParams.requestId, 0, false, isBidding);
            ReportUtil.reportThirdPartyEvent(adItemData, ReportEvent.Type.CLICK, null, null);
        }

        @Override
        public void onAdDismiss() {
            if (null != listener && null != expressView) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClose(expressView);
            }
        }

        @Override
        public void onAdShow(View view, int i) {
            if (null != listener && null != expressView) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdShow(expressView);
            }
            // Time from load start to show, for example a loadStartTime of 1000 ms and a show at
            // 3500 ms gives 2500 ms.
            long showTime = System.currentTimeMillis() - loadStartTime;
            ReportUtil.reportShow("4", String.valueOf(AdSource.Type.TOUTIAO), reportParams.mode,
                    reportParams.positionId, reportParams.requestId, showTime, 0, isBidding);
            ReportUtil.reportThirdPartyEvent(adItemData, ReportEvent.Type.SHOW, null, null);
        }

        @Override
        public void onRenderFail(View view, String s, int i) {
            // A render failure notifies failure with the converted code, destroys the loaded ad,
            // and reports the raw code i.
            notifyLoadResult(new LoadResult().setSourceType(AdSource.Type.TOUTIAO).setErrorCode(ErrorCodeConverter.fromToutiaoCode(i)).setErrorMsg(s).setSuccess(false));
            if (expressAd != null) {
                expressAd.destroy();
            }
            ReportUtil.reportLoadResult(reportParams.requestId, reportParams.positionId, "4", reportParams.mode, 0, 1, 2, i, s,
                    AdSource.Type.TOUTIAO.intValue(),
                    isBidding);
        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            // This is the only place load success is notified; its report uses the code -10000
            // with an empty message.
            notifyLoadResult(new LoadResult().setSourceType(AdSource.Type.TOUTIAO).setSuccess(true));
            ReportUtil.reportLoadResult(reportParams.requestId, reportParams.positionId, "4", reportParams.mode, 0, 1, 1, -10000, "",
                AdSource.Type.TOUTIAO.intValue(),
                isBidding);
        }
    };

    /**
     * 生成广告view，交给用户层
     */
    @Override
    public void createExpressView() {
        // Depends on expressAd from a successful load and render, and hands this ad object to the
        // view along with the report mode, position and request ids.
        expressView = new ToutiaoNativeExpressView(context, expressAd, reportParams.mode, reportParams.positionId, reportParams.requestId, this);
    }
}
