/*
 * Stand-in for the MiMo SDK's "shake to open" view: a FrameLayout that, while started and
 * not paused, passes the phone's shakes to its listener.
 */
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.ShakeHelper;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class MimoShakeView extends FrameLayout {
    private ShakeHelper shakeHelper;
    private BaseAdInfo adInfo;
    private boolean started;
    private boolean paused;
    private boolean finished;

    public MimoShakeView(Context context) {
        super(context);
    }

    public void setData(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setContentViewClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setSenSorComplianceShakeHelper(ShakeHelper.ShakeListener listener) {
        shakeHelper = new ShakeHelper(getContext(), listener);
    }

    public void startShake() {
        started = true;
        resume();
    }

    public void resume() {
        paused = false;
        finished = false;
        if (shakeHelper != null) {
            shakeHelper.start();
        }
    }

    public void pause() {
        paused = true;
        if (shakeHelper != null) {
            shakeHelper.stop();
        }
    }

    public void pauseShake() {
        pause();
    }

    public void stop() {
        pause();
        paused = false;
        finished = true;
    }

    public void stopShake() {
        stop();
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isFinished() {
        return finished;
    }
}
