/*
 * Forwards ad download events to at most one DownloadCallback: subclasses implement handleEvent,
 * and notifyEvent or notifyEventWithExtras pass an event on to the listener's onSuccess or
 * onFailure. Each notify call first offers itself to the patch proxy and stops if the proxy
 * reports it handled. With no listener set, events are dropped silently.
 */
package com.miui.zeus.mimo.sdk;

import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public abstract class EventDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DownloadCallback listener;

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    public abstract void handleEvent(String eventType, String impId, AdRequestConfig requestConfig);

    public void notifyEvent(String event, @NonNull AdRequestConfig requestConfig, long id) {
        if (PatchProxy.proxy(new Object[]{event, requestConfig, new Long(id)}, this, changeQuickRedirect, false, 2378,
                new Class[]{String.class, AdRequestConfig.class, long.class}, void.class).isSupported) {
            return;
        }
        // The field is read once into a local, so a concurrent setListener(null) between the null
        // check and the call cannot cause a NullPointerException.
        DownloadCallback listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onSuccess(event, requestConfig, id);
    }

    public void notifyEventWithExtras(String event, @NonNull AdRequestConfig requestConfig, long id, @NonNull DiagnosisResult2 result2) {
        if (PatchProxy.proxy(new Object[]{event, requestConfig, new Long(id), result2}, this, changeQuickRedirect, false, 2379,
                new Class[]{String.class, AdRequestConfig.class, long.class, DiagnosisResult2.class}, void.class).isSupported) {
            return;
        }
        DownloadCallback listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onFailure(event, requestConfig, id, result2);
    }
}
