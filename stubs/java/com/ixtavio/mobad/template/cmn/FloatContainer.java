/*
 * Stand-in for the ixtavio template FloatContainer: a floating layer of the configured width and
 * height in pixels. It only keeps the mock event listener.
 */
package com.ixtavio.mobad.template.cmn;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ixtavio.mobad.template.cmn.baseview.MockEventListener;

public class FloatContainer extends RelativeLayout {

    public static class Config {
        final int width;
        final int height;

        public Config(int width, int height, int layerWidth, float ratio) {
            this.width = width;
            this.height = height;
        }
    }

    private final Config config;
    private MockEventListener mockEventListener;

    public FloatContainer(Context context, Config config) {
        super(context);
        this.config = config;
    }

    public void setMockEventListener(MockEventListener mockEventListener) {
        this.mockEventListener = mockEventListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(config.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(config.height, MeasureSpec.EXACTLY));
    }
}
