/*
 * Stand-in for the landing page SDK's WebView: a plain WebView that asks its subclass for the
 * JavaScript callee.
 */
package com.miui.zeus.landingpage.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;

public abstract class LPWebView extends WebView {
    public LPWebView(Context context) {
        super(context);
    }

    public LPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract LPJsCallee getLPJsCallee(Context context);
}
