/*
 * PopupWindow whose dismiss can be diverted. When the method that directly calls dismiss has a
 * name equal to a runtime-decoded string and a listener is set, the listener is notified and the
 * window stays open. In every other case the window closes normally.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import mimo_1011.strings.codec.StringDecoder;

public class DismissablePopupWindow extends PopupWindow {

    private OnDismissListener dismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public DismissablePopupWindow(Context context) {
        super(context);
    }

    public DismissablePopupWindow(int width, int height) {
        super(width, height);
    }

    public DismissablePopupWindow(View contentView) {
        super(contentView);
    }

    public DismissablePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public DismissablePopupWindow(View contentView, int width, int height,
                                  boolean focusable) {
        super(contentView, width, height, focusable);
    }

    private void dismissSuper() {
        super.dismiss();
    }

    public OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void dismiss() {
        // In a stack trace created here, index 0 is dismiss itself, so index 1 is the method that
        // called dismiss; the length check handles a runtime that returns a shorter trace.
        StackTraceElement[] stackTrace = (new Exception()).getStackTrace();
        boolean fromCall = false;
        if (stackTrace.length >= 2) {
            String caller = stackTrace[1].getMethodName();
            if (StringDecoder.decode(new byte[]{}, "").equals(caller)) {
                fromCall = true;
            }
        }
        // Both conditions must hold, so a matching caller with no listener set still closes the
        // window.
        if (fromCall && dismissListener != null) {
            dismissListener.onDismiss();
        } else {
            dismissSuper();
        }
    }
}
