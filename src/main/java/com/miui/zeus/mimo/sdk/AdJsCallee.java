/*
 * Extends the landing-page JavaScript callee so that download and install events it receives are
 * passed on to a BaseMimoDownloadListener after the parent has handled them. The listener is
 * looked up by key in bindDownloadListener. Each override first hands its arguments to PatchProxy
 * with a method-specific number, and returns without doing anything if a replacement reports
 * itself as supported. Listener calls are skipped while no listener is bound, so
 * bindDownloadListener must run before events arrive for them to reach a listener. A download
 * start also stamps the ad's start time and registers the ad with ActivatePopupManager.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class AdJsCallee extends LPJsCallee{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until bindDownloadListener runs; every event handler checks it before calling.
     */
    private BaseMimoDownloadListener downloadListener;
    /**
     * Set through setAdInfo and read only by downloadStart.
     */
    private BaseAdInfo adInfo;

    public AdJsCallee(Context context, WebView webView) {
        super(context, webView);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void downloadCancel(String str) {
        // When PatchProxy reports a supported replacement for id 3424, that replacement handles
        // the call, and neither the parent nor the listener is notified here.
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 3424, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadCancel(str);
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onDownloadCancel();
        }
    }

    @Override
    public void downloadFailed(String str, int i) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 3423, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadFailed(str, i);
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            // The failure code i is passed to the listener unchanged.
            baseMimoDownloadListener.onDownloadFailed(i);
        }
    }

    @Override
    public void downloadFinished(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 3425, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadFinished(str);
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onDownloadFinished();
        }
    }

    @Override
    public void downloadPaused(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 3422, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadPaused(str);
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onDownloadPaused();
        }
    }

    @Override
    public void downloadProgressUpdated(String str, int i) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 3421, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadProgressUpdated(str, i);
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            // The progress value i is forwarded as received; this class does not check or scale
            // it.
            baseMimoDownloadListener.onDownloadProgressUpdated(i);
        }
    }

    @Override
    public void downloadStart(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 3420, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.downloadStart(str);
        // The start time is written in epoch milliseconds, before the ad is handed to
        // ActivatePopupManager.
        BaseAdInfo baseAdInfo = this.adInfo;
        if (baseAdInfo != null) {
            baseAdInfo.setDownloadStartTime(System.currentTimeMillis());
        }
        ActivatePopupManager.getInstance().addAdInfo(this.adInfo);
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onInstallStart();
        }
    }

    @Override
    public void installFailed(String str, int i) {
        if (PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 3427, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.installFailed(str, i);
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onInstallFailed(i);
        }
    }

    @Override
    public void installStart(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 3426, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.installStart(str);
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onInstallStart();
        }
    }

    @Override
    public void installSuccess(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 3428, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.installSuccess(str);
        BaseMimoDownloadListener baseMimoDownloadListener = this.downloadListener;
        if (baseMimoDownloadListener != null) {
            baseMimoDownloadListener.onInstallSuccess();
        }
    }

    public void bindDownloadListener(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 3419, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces any earlier listener with the one the manager holds for key str, so later
        // events go only to that listener.
        this.downloadListener = DownloadListenerManager.getInstance().getListener(str);
    }
}
