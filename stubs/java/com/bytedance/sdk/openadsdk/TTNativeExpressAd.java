/*
 * Stand-in for the bytedance ad SDK's TTNativeExpressAd: render() makes a plain view (the slot's
 * code id as text, at the accepted width in dp) and reports it rendered on the main thread; the
 * ad is shown when that view is attached to a window, and clicked when it is clicked.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTNativeExpressAd {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int ERROR_DESTROYED = 40030;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    private final Context context;
    private final AdSlot slot;
    private AdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TextView view;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and the callback is stored but never called, whereas the SDK shows
     * its own dislike dialog and reports the user's choice through this callback.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (destroyed) {
                    listener.onRenderFail(null, "ad is destroyed", ERROR_DESTROYED);
                    return;
                }
                float density = context.getResources().getDisplayMetrics().density;
                int width = slot.expressWidth > 0 ? Math.round(slot.expressWidth * density) : ViewGroup.LayoutParams.MATCH_PARENT;
                view = new TextView(context);
                view.setText(slot.codeId);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(Color.LTGRAY);
                view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        listener.onAdShow(v, INTERACTION_TYPE_BROWSER);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
                    }
                });
                // The height is always 0 and the width is the requested dp value (0 when none was
                // set), not the measured size of the rendered view that the SDK reports.
                listener.onRenderSuccess(view, slot.expressWidth, 0);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        view = null;
    }
}
