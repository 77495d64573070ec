/*
 * Stand-in for the vivo ad SDK's base of an express ad from another network: keeps the request's
 * state; a successful load result makes the express view and hands it to the listener, a failed
 * one hands on its code and message.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdItemData;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.LoadResult;

import java.util.UUID;

public abstract class BaseNativeExpressAd {
    public static class ReportParams {
        public final String requestId = UUID.randomUUID().toString();
        public final String positionId;
        public final int mode = 0;

        ReportParams(String positionId) {
            this.positionId = positionId;
        }
    }

    protected Context context;
    protected AdParams adParams;
    protected ReportParams reportParams;
    protected UnifiedVivoNativeExpressAdListener listener;
    protected AdItemData adItemData;
    protected View expressView;
    protected boolean isBidding;
    protected long loadStartTime;

    public BaseNativeExpressAd(Context context, AdParams adParams) {
        this.context = context;
        this.adParams = adParams;
        this.reportParams = new ReportParams(adParams == null ? null : adParams.getPositionId());
        this.loadStartTime = System.currentTimeMillis();
    }

    public void setListener(UnifiedVivoNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public int getPrice() {
        return adItemData == null ? 0 : adItemData.getPrice();
    }

    public abstract void loadAd();

    public abstract void loadBiddingAd(AdItemData adItemData, long bidEcpm);

    public abstract void createExpressView();

    protected int getExpressViewWidth(Context context, int widthDp) {
        return widthDp <= 0 ? 0 : widthDp;
    }

    protected void notifyLoadResult(LoadResult result) {
        if (result.isSuccess()) {
            createExpressView();
            if (listener != null) {
                listener.onAdReady(expressView);
            }
        } else if (listener != null) {
            listener.onAdFailed(result.getErrorCode(), result.getErrorMsg());
        }
    }
}
