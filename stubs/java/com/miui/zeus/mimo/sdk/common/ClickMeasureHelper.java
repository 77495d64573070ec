/*
 * Stand-in for the MiMo SDK's click measurement: from the clicked view, the touch data and
 * the root view it makes the click's material group (size and touch data) for the report.
 */
package com.miui.zeus.mimo.sdk.common;

import android.view.View;

import com.miui.zeus.mimo.sdk.AdData;
import com.miui.zeus.mimo.sdk.AdMaterialGroup;

public class ClickMeasureHelper {
    private final AdMaterialGroup result = new AdMaterialGroup();

    private ClickMeasureHelper(Builder builder) {
        View measured = builder.clickView != null ? builder.clickView : builder.rootView;
        if (measured != null) {
            result.width = measured.getWidth();
            result.height = measured.getHeight();
        }
        result.style = builder.viewEventInfo;
    }

    public AdMaterialGroup getMeasureResult() {
        return result;
    }

    public AdMaterialGroup measure() {
        return result;
    }

    public static class Builder {
        private View clickView;
        private View rootView;
        private View adContainer;
        private View closeView;
        private View[] downloadViews;
        private AdData viewEventInfo;
        private boolean flag;
        private boolean simulatedClick;

        public Builder setClickView(View view) {
            clickView = view;
            return this;
        }

        public Builder setRootView(View view) {
            rootView = view;
            return this;
        }

        public Builder setAdContainer(View view) {
            adContainer = view;
            return this;
        }

        public Builder setCloseView(View view) {
            closeView = view;
            return this;
        }

        public Builder setDownloadViews(View... views) {
            downloadViews = views;
            return this;
        }

        public Builder setViewEventInfo(AdData info) {
            viewEventInfo = info;
            return this;
        }

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setSimulatedClick(boolean simulatedClick) {
            this.simulatedClick = simulatedClick;
            return this;
        }

        public ClickMeasureHelper build() {
            return new ClickMeasureHelper(this);
        }
    }
}
