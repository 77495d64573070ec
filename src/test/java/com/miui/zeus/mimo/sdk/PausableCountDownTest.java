/*
 * Runs a PausableCountDown of 5000 ms with 1000 ms ticks on the main looper, advancing fake time
 * with idleFor so ticks and the finish happen on demand. The callback records each remaining time
 * and sets a finished flag. The tests check that pause freezes both and that reset brings back the
 * full span.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PausableCountDownTest {
    private final List<Long> ticks = new ArrayList<>();
    private boolean finished;
    private final PausableCountDown countDown = new PausableCountDown(5000, 1000, new PausableCountDown.CountDownCallback() {
        @Override
        public void onFinish2() {
            finished = true;
        }

        @Override
        public void onTick2(long remaining) {
            ticks.add(remaining);
        }
    });

    /**
     * Runs the main-looper tasks that fall due within the given span of fake time.
     */
    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Paused, it neither ticks nor finishes; resumed, it goes on from where it stood.
    @Test
    public void pauseHoldsTheRemainingTimeUntilResume() {
        countDown.start();
        advance(2100);
        countDown.pause();
        int ticksAtPause = ticks.size();
        long remainingAtPause = ticks.get(ticksAtPause - 1);
        // After 2100 ms of 5000, the last tick must show more than 2000 and at most 4000
        // remaining, which leaves room in tick timing.
        assertTrue(remainingAtPause > 2000 && remainingAtPause <= 4000);

        advance(10000);
        assertEquals(ticksAtPause, ticks.size());
        assertFalse(finished);

        countDown.resume();
        // Once resumed with remainingAtPause left, the finish must not come 500 ms early but must
        // come within another 1000 ms.
        advance(remainingAtPause - 500);
        assertFalse(finished);
        advance(1000);
        assertTrue(finished);
    }

    // reset puts the full time back: a restart after reset runs the whole span again.
    @Test
    public void resetRestoresTheFullTime() {
        countDown.start();
        advance(3100);
        countDown.reset();
        ticks.clear();
        countDown.start();
        advance(100);
        // After reset and restart, the first tick shows more than 4000 left, not the 1900 that
        // 3100 ms would have left. A further 3000 ms still falls short of the 5000 ms span.
        assertTrue(ticks.get(0) > 4000);
        advance(3000);
        assertFalse(finished);
    }
}
