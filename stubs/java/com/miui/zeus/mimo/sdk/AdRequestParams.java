/*
 * Stand-in for the MiMo SDK's reward template card contract: the views a guide popup
 * anchors to.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;

public interface AdRequestParams {
    View getBRCardLayout();

    View getBRCardDownloadView();
}
