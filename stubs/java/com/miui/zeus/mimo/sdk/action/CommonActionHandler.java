/*
 * Stand-in for the MiMo SDK's ad click action handler (open the landing page, the app or its
 * download). Those targets come from the ad server and the system ad service, which cannot be
 * had here: a click is only handed through its callbacks, one at a time, while not paused.
 */
package com.miui.zeus.mimo.sdk.action;

import android.content.Context;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public class CommonActionHandler<T> {
    public interface ActionCallback {
        void onActionStart();

        void onActionEnd();
    }

    public interface ClickCallback {
        void onClicked(boolean isButton);
    }

    public interface OnActionResultListener {
        void onResult(boolean cmpButton);
    }

    private BaseMimoDownloadListener downloadListener;
    private ActionCallback actionCallback;
    private ClickCallback clickCallback;
    private OnActionResultListener resultListener;
    private boolean busy;
    private boolean paused;

    public CommonActionHandler(Context context) {
    }

    public void setDownloadListener(BaseMimoDownloadListener listener) {
        downloadListener = listener;
    }

    public void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    public void setClickCallback(ClickCallback callback) {
        clickCallback = callback;
    }

    public void setOnActionResultListener(OnActionResultListener listener) {
        resultListener = listener;
    }

    public boolean canClick(T target, ClickAreaType clickAreaType) {
        return target != null && !busy && !paused;
    }

    public boolean canHandleClick(T target, ClickAreaType clickAreaType) {
        return canClick(target, clickAreaType);
    }

    public void handleClick(T target, ClickAreaType clickAreaType) {
        if (!canClick(target, clickAreaType)) {
            return;
        }
        busy = true;
        boolean isButton = clickAreaType == ClickAreaType.TYPE_CPM_BUTTON;
        if (actionCallback != null) {
            actionCallback.onActionStart();
        }
        if (clickCallback != null) {
            clickCallback.onClicked(isButton);
        }
        if (resultListener != null) {
            resultListener.onResult(isButton);
        }
        if (actionCallback != null) {
            actionCallback.onActionEnd();
        }
        busy = false;
    }

    public boolean isBusy() {
        return busy;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        downloadListener = null;
        actionCallback = null;
        clickCallback = null;
        resultListener = null;
    }

    public void destroy() {
        release();
    }
}
