/*
 * Shows an anchor view as a separate application-level window over its host activity, centered at
 * the bottom and lifted by yOffset, and can remove it again automatically. create or setAnchorView
 * supplies the view. show resolves the activity from the view and adds the view once through that
 * activity's WindowManager; when delayMillis is positive, it posts dismiss to the main looper, and
 * dismiss removes the view. The added flag keeps repeated show or dismiss calls from adding or
 * removing the view twice. Both methods log and return early when the view, a live activity or a
 * WindowManager is missing.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import mimo.text.codec.StringDecoder;

public class FloatWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Built once per instance by the field initializer; show overwrites its size and y offset each
     * time it adds the view.
     */
    private final WindowManager.LayoutParams layoutParams = createLayoutParams();
    private View anchorView;
    /**
     * Cached from the first activity passed to getWindowManager and reused for every later add and
     * remove.
     */
    private WindowManager windowManager;

    /**
     * True only between a successful addView and a successful removeView; a failed addView leaves
     * it false, so the next show tries again.
     */
    private boolean added;
    /**
     * Defaults to 30dp converted to pixels with the app context; because gravity includes BOTTOM,
     * y counts upward from the bottom edge.
     */
    private int yOffset = AndroidUtils.dipToPx(AppContext.getContext(), 30.0F);
    private long delayMillis;

    public void setAnchorView(@NonNull View anchorView) {
        this.anchorView = anchorView;
    }

    public WindowManager.LayoutParams createLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3254, new Class[0],
                WindowManager.LayoutParams.class);
        if (result.isSupported) {
            return (WindowManager.LayoutParams) result.result;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window takes no key focus and, being not touch-modal, lets touches outside its
        // bounds reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3252, new Class[0], void.class).isSupported) {
            return;
        }
        if (anchorView == null) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Activity activity = ActivityUtils.findActivity(anchorView);
        if (activity == null || ActivityUtils.isActivityDestroyed(activity)) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        WindowManager windowManager = getWindowManager(activity);
        if (windowManager == null) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (!added) {
            try {
                // Copies the anchor's own width and height when it has layout params; otherwise
                // the WRAP_CONTENT defaults stay.
                ViewGroup.LayoutParams params = anchorView.getLayoutParams();
                if (params != null) {
                    layoutParams.width = params.width;
                    layoutParams.height = params.height;
                }
                // yOffset is applied only here, so calling setYOffset after the view is added does
                // not move it until it is dismissed and shown again.
                layoutParams.y = yOffset;
                windowManager.addView(anchorView, layoutParams);
                added = true;
            } catch (Exception e) {
                Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, ""), e);
            }
        }
        // Each show with a positive delay posts another dismiss, even when the view was already
        // added; any extra dismiss finds added false and does nothing. A zero or negative delay
        // leaves the window up until dismiss is called.
        if (delayMillis > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3256, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    dismiss();
                }
            }, delayMillis);
        }
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setDelayMillis(long delayMillis){
        this.delayMillis = delayMillis;
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3253, new Class[0], void.class).isSupported) {
            return;
        }
        if (anchorView == null) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        Activity activity = ActivityUtils.findActivity(anchorView);
        if (activity == null || ActivityUtils.isActivityDestroyed(activity)) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        WindowManager windowManager = getWindowManager(activity);
        if (windowManager == null) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }


        // Removes only after a successful show; a failed removeView keeps added true, so a later
        // dismiss can try again.
        if (added) {
            try {
                windowManager.removeView(anchorView);
                added = false;
            } catch (Exception e) {
                Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, ""), e);
            }
        }
    }

    /**
     * Sets the anchor and the auto-dismiss delay directly; for example, a delay of 3000 removes
     * the window about three seconds after show.
     */
    public static FloatWindow create(@NonNull View anchorView, long delayMillis) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{anchorView, new Long(delayMillis)}, null,
                changeQuickRedirect, true, 3251, new Class[]{View.class, long.class}, FloatWindow.class);
        if (result.isSupported) {
            return (FloatWindow) result.result;
        }
        FloatWindow floatWindow = new FloatWindow();
        floatWindow.anchorView = anchorView;
        floatWindow.delayMillis = delayMillis;
        return floatWindow;
    }

    /**
     * Looks up the window service by the decoded name only on the first call; later calls return
     * the cached manager even when given a different activity.
     */
    private WindowManager getWindowManager(@NonNull Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3255,
                new Class[]{Activity.class}, WindowManager.class);
        if (result.isSupported) {
            return (WindowManager) result.result;
        }
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        }
        return windowManager;
    }
}
