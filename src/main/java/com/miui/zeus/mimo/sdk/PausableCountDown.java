/*
 * Wraps Android's CountDownTimer so a countdown can be paused and then resumed from where it
 * stopped. Each start builds a new timer for remainingMillis, and onTick keeps that value updated.
 * pause sets the paused flag and cancels the timer; resume clears the flag and starts again from
 * the saved remainder. reset restores the full duration without starting, and the callback hears
 * ticks and the finish only while the countdown is not paused.
 */
package com.miui.zeus.mimo.sdk;

import android.os.CountDownTimer;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PausableCountDown {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CountDownCallback listener;
    private boolean paused = false;
    /**
     * Full duration, restored by reset.
     */
    private long totalMillis;
    private CountDownTimer timer;
    private long intervalMillis;
    /**
     * Time left as of the last tick. It starts equal to the total, so a resumed countdown
     * continues from the last tick, not from the exact moment of pausing.
     */
    private long remainingMillis;

    public PausableCountDown(long j, long j2, CountDownCallback countDownCallback) {
        this.totalMillis = j;
        this.intervalMillis = j2;
        this.remainingMillis = j;
        this.listener = countDownCallback;
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restarts only after a pause, so calling resume on a running countdown creates no second
        // timer.
        if (this.paused) {
            this.paused = false;
            start();
        }
    }

    public void start() {
        // Returns without a timer when no time remains. Otherwise each call creates a new timer,
        // and any previous timer is not cancelled here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2651, new Class[0], Void.TYPE).isSupported || this.remainingMillis <= 0) {
            return;
        }
        this.timer = new CountDownTimer(this.remainingMillis, this.intervalMillis) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinish() {
                // A finish that arrives while paused is dropped, so the listener is not told of
                // completion then.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2657, new Class[0], Void.TYPE).isSupported && !PausableCountDown.this.paused && PausableCountDown.this.listener != null) {
                    PausableCountDown.this.listener.onFinish2();
                }
            }

            @Override
            public void onTick(long j) {
                if (PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 2656, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                PausableCountDown.this.remainingMillis = j;
                // If the countdown is paused, this timer cancels itself instead of reporting the
                // tick.
                if (PausableCountDown.this.paused) {
                    cancel();
                } else if (PausableCountDown.this.listener != null) {
                    PausableCountDown.this.listener.onTick2(PausableCountDown.this.remainingMillis);
                }
            }
        }.start();
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.paused) {
            this.paused = true;
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Does not restart the countdown; call start afterwards to run again from the full duration.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.remainingMillis = this.totalMillis;
        this.paused = false;
    }

    /**
     * Unlike pause, this leaves the paused flag and the remaining time unchanged. As a result,
     * resume will not restart the countdown, but start will continue from the last tick.
     */
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface CountDownCallback {
        void onFinish2();

        void onTick2(long j);
    }
}
