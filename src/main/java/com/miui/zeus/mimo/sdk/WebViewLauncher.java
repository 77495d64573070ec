/*
 * Opens WebViewActivity in one of two ways: openUrl passes a plain URL, and openLandingPage passes
 * an ad whose landing page the activity loads. Both public methods return true once startActivity
 * has been called without throwing; they log exceptions and return false. startWebViewActivity
 * caches the ad info under the given key and registers the download listener under its id, so the
 * activity can find both from the intent extras.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import mimo_1011.text.decoder.StringDecoder;

public final class WebViewLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = StringDecoder.d(new byte[]{}, "");

    public static boolean openUrl(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 2765,
                new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // The check sits inside the try, so any exception from building or starting the
            // activity is logged and the method returns false.
            if (context == null || TextUtils.isEmpty(url)) {
                return false;
            }
            Logger.info(logTag, StringDecoder.d(new byte[]{}, ""));
            // Only the URL extra is set; the key, ad info and listener are all null.
            startWebViewActivity(context, url, null, null, null, null);
            return true;
        } catch (Exception e) {
            Logger.error(logTag, StringDecoder.d(new byte[]{}, ""), e);
        }
        return false;
    }

    public static boolean openLandingPage(Context context, String key, BaseAdInfo baseAdInfo, String listenerId, BaseMimoDownloadListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, baseAdInfo, listenerId, listener}, null,
                changeQuickRedirect, true, 2766,
                new Class[]{Context.class, String.class, BaseAdInfo.class, String.class, BaseMimoDownloadListener.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null context or ad info returns false without logging. The landing page URL is only
        // checked for being non-empty; the activity reaches the ad through the cached key rather
        // than through a URL extra.
        if (context != null && baseAdInfo != null) {
            try {
            if (!TextUtils.isEmpty(baseAdInfo.getLandingPageUrl())) {
                Logger.info(logTag, StringDecoder.d(new byte[]{}, ""));
                startWebViewActivity(context, null, key, baseAdInfo, listenerId, listener);
                return true;
            }
        } catch (Exception e) {
                Logger.error(logTag, StringDecoder.d(new byte[]{}, ""), e);
            }
        }
        return false;
    }

    private static void startWebViewActivity(Context context, String url, String key, BaseAdInfo baseAdInfo, String listenerId, BaseMimoDownloadListener listener) {
        if (PatchProxy.proxy(new Object[]{context, url, key, baseAdInfo, listenerId, listener}, null, changeQuickRedirect, true, 2767,
                new Class[]{Context.class, String.class, String.class, BaseAdInfo.class, String.class,
                        BaseMimoDownloadListener.class}, void.class).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra(StringDecoder.d(new byte[]{}, ""), url);
        }
        if (!TextUtils.isEmpty(key) && baseAdInfo != null) {
            // The ad is cached and the listener registered before startActivity, so both exist by
            // the time the activity reads its extras.
            AdInfoCache.put(key, baseAdInfo);
            intent.putExtra(StringDecoder.d(new byte[]{}, ""), key);
        }
        // The listener is registered only when both an id and a listener are given.
        if (!TextUtils.isEmpty(listenerId) && listener != null) {
            DownloadListenerManager.getInstance().registerListener(listenerId, listener);
            intent.putExtra(StringDecoder.d(new byte[]{}, ""), listenerId);
        }
        // This extra is added on every launch, with a fixed value.
        intent.putExtra(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, ""));
        // A non-activity context needs a new task to start the activity
        if (!(context instanceof Activity)) {
            // setFlags replaces the intent's flags instead of adding to them; no other flags have
            // been set at this point.
            intent.setFlags(268435456);
        }
        context.startActivity(intent);
    }
}
