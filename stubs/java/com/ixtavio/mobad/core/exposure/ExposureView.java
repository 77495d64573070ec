/*
 * Stand-in for the ixtavio ad core's ExposureView: an empty view that tells its listener when it
 * becomes visible on screen (attached, in a visible window, with all ancestors visible) and when
 * it stops being so.
 */
package com.ixtavio.mobad.core.exposure;

import android.content.Context;
import android.view.View;

public class ExposureView extends View {

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener visibilityListener;

    public ExposureView(Context context) {
        super(context);
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(isVisible);
        }
    }
}
