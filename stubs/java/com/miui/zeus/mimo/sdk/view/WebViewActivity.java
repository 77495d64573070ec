/*
 * Stand-in for the MiMo SDK's landing page activity: a screen holding a WebView. The keys
 * its caller puts the page's URL under are hidden strings, so it opens no page here.
 */
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WebView(this));
    }
}
