/*
 * Stand-in for the ixtavio ad core's ExposureView: an empty view that tells its listener when it
 * comes to be shown (attached, with itself and all its ancestors visible) and when it stops.
 */
package com.ixtavio.mobad.core.exposure;

import android.content.Context;
import android.view.View;

public class ExposureView extends View {

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private VisibilityListener visibilityListener;
    private boolean shown;

    public ExposureView(Context context) {
        super(context);
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        checkShown();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        checkShown();
    }

    private void checkShown() {
        boolean nowShown = isAttachedToWindow() && isShown();
        if (nowShown != shown) {
            shown = nowShown;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(nowShown);
            }
        }
    }
}
