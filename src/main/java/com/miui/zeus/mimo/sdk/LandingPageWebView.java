/*
 * A landing-page web view that creates one AdJsCallee per view on demand and gives it to the base
 * class through getLPJsCallee. Ad info and the download ID are forwarded to that callee. destroy()
 * releases it after the base view is torn down, so a setter called later creates a fresh callee.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.miui.zeus.landingpage.sdk.LPWebView;
import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class LandingPageWebView extends LPWebView {
    private AdJsCallee jsCallee;

    public LandingPageWebView(Context context) {
        super(context);
    }

    public LandingPageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingPageWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The context matters only on the first call; later calls return the cached callee and ignore
     * their argument.
     */
    public AdJsCallee obtainJsCallee(Context context) {
        if (jsCallee == null) {
            jsCallee = new AdJsCallee(context, this);
        }
        return jsCallee;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (jsCallee != null) {
            jsCallee.onDestroy();
            jsCallee = null;
        }
    }

    @Override
    public LPJsCallee getLPJsCallee(Context context) {
        return obtainJsCallee(context);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        AdJsCallee jsCallee = obtainJsCallee(getContext());
        if (jsCallee != null) {
            jsCallee.setAdInfo(adInfo);
        }
    }

    public void setDownloadID(String downloadID) {
        AdJsCallee jsCallee = obtainJsCallee(getContext());
        if (jsCallee != null) {
            jsCallee.setDownloadId(downloadID);
        }
    }
}
