/*
 * Stand-in for the MiMo SDK's app info line: a TextView with downloads and package size.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.TextView;

public class MimoTemplateAppInfoView extends TextView {
    public MimoTemplateAppInfoView(Context context) {
        super(context);
    }

    public MimoTemplateAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppInfo(String totalDownloadNum, long apkSize) {
        setText(totalDownloadNum + " · " + Formatter.formatShortFileSize(getContext(), apkSize));
    }
}
