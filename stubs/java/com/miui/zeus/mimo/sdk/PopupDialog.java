/*
 * Stand-in for the MiMo SDK's "open the app" popup. Its layouts are not here: show only tells
 * the listener that it was shown, and dismiss that it went.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;

public class PopupDialog {
    private PopupListener listener;

    public interface PopupListener {
        void onClick(View view);

        void onClose(View view);

        void onShow();

        void onDismiss();
    }

    public void show(ActivatePopupInfo info, PopupListener listener) {
        this.listener = listener;
        listener.onShow();
    }

    public void dismiss() {
        PopupListener current = listener;
        listener = null;
        if (current != null) {
            current.onDismiss();
        }
    }
}
