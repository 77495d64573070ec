/*
 * Stand-in for the MiMo SDK's download button: a TextView bound to an ad, showing the ad's
 * app name and kept above its siblings when asked.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class DownloadBtnView extends TextView {
    private BaseAdInfo adInfo;
    private boolean bringToFront;

    public DownloadBtnView(Context context) {
        super(context);
    }

    public DownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAdInfo(BaseAdInfo adInfo, boolean showProgress, boolean clickable) {
        this.adInfo = adInfo;
        setClickable(clickable);
        setText(adInfo == null ? null : adInfo.getAppName());
    }

    public void bind(BaseAdInfo adInfo, boolean showProgress, boolean clickable) {
        bindAdInfo(adInfo, showProgress, clickable);
    }

    public void setBringToFront(boolean bringToFront) {
        this.bringToFront = bringToFront;
        if (bringToFront) {
            bringToFront();
        }
    }
}
