/*
 * Stand-in for the MiMo SDK's guide component contract: makes the view shown next to the
 * highlighted target and gives its four placement values.
 */
package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

public interface AdViewProvider {
    View createView(ViewGroup parent);

    int getMarginLeft();

    int getMarginTop();

    int getMarginRight();

    int getMarginBottom();
}
