/*
 * Checks RetryHandler.scheduleMessage timing on the main looper. An unforced priority-1 message
 * waits 15 seconds. A forced one is delivered at once and takes the place of a pending delayed
 * one. A pending message 1000 stops even a forced schedule.
 */
package com.xiaomi.onetrack.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.xiaomi.onetrack.core.AppInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RetryHandlerTest {
    @Test
    public void scheduleMessage_waitsThePriorityIntervalUnlessForcedOrARetryIsPending() {
        // AppInfo2 is initialised before the handler is built.
        AppInfo2.init(RuntimeEnvironment.getApplication());
        RetryHandler handler = new RetryHandler(Looper.getMainLooper());

        handler.scheduleMessage(1, false);
        // At 14,999 ms the message is still queued, and one more millisecond delivers it, so the
        // wait is exactly 15,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14_999));
        assertTrue(handler.hasMessages(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(handler.hasMessages(1));

        handler.scheduleMessage(0, false);
        handler.scheduleMessage(0, true);
        // idle() runs only tasks already due without moving the clock. The forced call therefore
        // delivered message 0 at once, and no delayed copy remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(handler.hasMessages(0));

        handler.sendEmptyMessageDelayed(1000, 60_000);
        handler.scheduleMessage(2, true);
        // With message 1000 pending for 60 s, even a forced schedule of 2 queues nothing.
        assertFalse(handler.hasMessages(2));
    }
}
