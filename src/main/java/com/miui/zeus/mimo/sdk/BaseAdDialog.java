/*
 * Base for ad dialogs that, while shown, register themselves as the AppInstallCallback for the
 * ad's package and dismiss themselves once a download starts. show creates a ReceiverRegistrar for
 * that package and dismiss unregisters it, so a registration exists only between those two calls.
 * Download start hands dismiss to the worker executor. The remaining download and install
 * callbacks are empty by default. parseGuideToastText splits the ad's guide toast text into a
 * two-part array.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo_1011.strings.codec.StringDecoder;

public abstract class BaseAdDialog implements AdView, AppInstallCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null only between show and dismiss. Both methods unregister the old instance before
     * clearing or replacing it, so at most one registration is held at a time.
     */
    public ReceiverRegistrar installer;

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ReceiverRegistrar receiverRegistrar = this.installer;
        if (receiverRegistrar != null) {
            receiverRegistrar.unregister();
            this.installer = null;
        }
    }

    @Override
    public void show(Activity activity, BaseAdInfo baseAdInfo, AdRequestParams adRequestParams, AdView.GuideCallback guideCallback) {
        // A null activity, ad or params returns without registering anything.
        if (PatchProxy.proxy(new Object[]{activity, baseAdInfo, adRequestParams, guideCallback}, this, changeQuickRedirect, false, 1261, new Class[]{Activity.class, BaseAdInfo.class, AdRequestParams.class, AdView.GuideCallback.class}, Void.TYPE).isSupported || activity == null || baseAdInfo == null || adRequestParams == null) {
            return;
        }
        // A repeated show first unregisters the earlier registration, so showing twice does not
        // leave two receivers registered.
        ReceiverRegistrar receiverRegistrar = this.installer;
        if (receiverRegistrar != null) {
            receiverRegistrar.unregister();
            this.installer = null;
        }
        this.installer = new ReceiverRegistrar(activity);
        this.installer.register(baseAdInfo.getPackageName(), this);
    }

    @Override
    public void onDownloadStart(final DownloadController downloadController) {
        if (PatchProxy.proxy(new Object[]{downloadController}, this, changeQuickRedirect, false, 1262, new Class[]{DownloadController.class}, Void.TYPE).isSupported) {
            return;
        }
        // dismiss runs on the worker executor rather than on the calling thread, so an override of
        // dismiss is also called off the caller's thread.
        ThreadPools.workerExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                BaseAdDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onDownloadProgress(DownloadController downloadController, int i) {
    }

    @Override
    public void onDownloadSuccess(DownloadController downloadController) {
    }

    @Override
    public void onDownloadUpdate(DownloadController downloadController, int i) {
    }

    @Override
    public void onDownloadFailed(DownloadController downloadController, String str) {
    }

    @Override
    public void onInstallStart() {
    }

    @Override
    public void onInstallSuccess() {
    }

    @Override
    public void onInstallCancel() {
    }

    @Override
    public void onInstallFailed(int i) {
    }

    @Override
    public void onPackageChanged(String str) {
    }

    public String[] parseGuideToastText(BaseAdInfo baseAdInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 1264, new Class[]{BaseAdInfo.class}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // baseAdInfo must be non-null, because it is dereferenced without a check.
        String guideToastText = baseAdInfo.getGuideToastText();
        if (TextUtils.isEmpty(guideToastText)) {
            return null;
        }
        // The decoded separator is used as a regular expression by String.split. Only the first
        // two parts are kept, and any later parts are dropped.
        String[] split = guideToastText.split(StringDecoder.decode(new byte[]{}, ""));
        // split discards trailing empty strings, so text made only of separators produces an empty
        // array, and the method returns null.
        if (split.length <= 0) {
            return null;
        }
        String str = split[0];
        String str2 = split.length > 1 ? split[1] : null;
        // Returns null only when both parts are empty. Otherwise empty parts become "", so the
        // result always has two elements. For example, text with no separator such as "Hi" gives
        // {"Hi", ""}.
        if (TextUtils.isEmpty(str) && TextUtils.isEmpty(str2)) {
            return null;
        }
        return new String[]{TextUtils.isEmpty(str) ? "" : str, TextUtils.isEmpty(str2) ? "" : str2};
    }
}
