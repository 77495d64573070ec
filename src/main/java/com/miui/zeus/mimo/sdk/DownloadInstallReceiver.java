/*
 * Handles broadcasts whose data URI names a package, such as "package:com.example". It takes the
 * matching pending ad info from ActivatePopupManager and schedules a popup only if that ad's
 * download started no longer than the TimeUtils.hour window ago. Intents with no data, an empty
 * package, or no pending entry are ignored.
 */
package com.miui.zeus.mimo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class DownloadInstallReceiver extends BroadcastReceiver {
    private static final String logTag = "";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The longest gap between download start and this broadcast that still schedules a popup.
     */
    private static final long maxDelayMillis = TimeUtils.hour;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 139,
                new Class[]{Context.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // For a "package:" URI, the scheme-specific part is the bare package name.
        String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Logger.info(logTag, packageName);
        // The entry is taken out through removeAdInfo before the age check, and nothing here puts
        // it back when the check fails.
        BaseAdInfo adInfo = ActivatePopupManager.getInstance().removeAdInfo(packageName);
        if (adInfo == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // Only a strictly greater gap is skipped; a gap exactly equal to the window still
        // schedules. The same now value is passed on to schedulePopup.
        if (now - adInfo.getDownloadStartTime() > maxDelayMillis) {
            return;
        }
        ActivatePopupManager.getInstance().schedulePopup(adInfo, now);
    }
}
