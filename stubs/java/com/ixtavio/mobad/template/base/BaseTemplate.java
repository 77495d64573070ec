/*
 * Stand-in for the ixtavio template base class: keeps the host's listener and passes a template's
 * show, click and error events on to it; the other hooks only log.
 */
package com.ixtavio.mobad.template.base;

import android.util.Log;
import android.view.View;

import com.ixtavio.mobad.template.Template;

/**
 * Subclasses call onVisible, onError and handleClick to reach the listener given to setListener;
 * while no listener is set, those calls do nothing.
 */
public abstract class BaseTemplate implements Template {
    private static final String TAG = "BaseTemplate";

    protected final int style;
    protected Template.Listener listener;

    public BaseTemplate(int style) {
        this.style = style;
    }

    @Override
    public void setListener(Template.Listener listener) {
        this.listener = listener;
    }

    public int getVisibility() {
        View view = getView();
        return view == null ? View.GONE : view.getVisibility();
    }

    protected void prepareRender() {
        Log.d(TAG, "prepare render, style " + style);
    }

    protected void onVisible() {
        if (listener != null) {
            listener.onShow();
        }
    }

    protected void onError(int code) {
        if (listener != null) {
            listener.onError(code);
        }
    }

    protected void handleClick(View view, int[] event) {
        if (listener != null) {
            listener.onClick(view, event);
        }
    }

    protected void handleTouch(View view, int[] event) {
        Log.d(TAG, "touch on " + view);
    }

    protected void handleExposure(View view, int[] event) {
        Log.d(TAG, "touch on exposure area " + view);
    }

    protected void handleMockEvent(View view, int event, boolean disallowed) {
        Log.d(TAG, "mock event " + event + " on " + view + ", disallowed " + disallowed);
    }

    protected void handleClickResult(int code) {
        Log.d(TAG, "icon result " + code);
    }
}
