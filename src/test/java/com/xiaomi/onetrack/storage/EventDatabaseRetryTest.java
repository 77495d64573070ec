/*
 * Checks EventDatabase.isRetryDue(now, last attempt, failures). The wait grows with the failure
 * count: 0 ms after none, 1,000 ms after one, 15,000 ms after two and 900,000 ms after three, each
 * bound exact to the millisecond. After four failures no retry is ever due.
 */
package com.xiaomi.onetrack.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.xiaomi.onetrack.core.AppInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventDatabaseRetryTest {
    @Test
    public void isRetryDue_waitsLongerAfterEachFailureAndGivesUpAfterFour() {
        AppInfo2.init(RuntimeEnvironment.getApplication());
        // The shared instance, fetched after AppInfo2.init.
        EventDatabase db = EventDatabase.getInstance();
        long now = 10_000_000L;

        assertTrue(db.isRetryDue(now, now, 0));
        assertFalse(db.isRetryDue(now, now - 999, 1));
        assertTrue(db.isRetryDue(now, now - 1_000, 1));
        assertFalse(db.isRetryDue(now, now - 14_999, 2));
        assertTrue(db.isRetryDue(now, now - 15_000, 2));
        assertFalse(db.isRetryDue(now, now - 899_999, 3));
        assertTrue(db.isRetryDue(now, now - 900_000, 3));
        // The last attempt at time 0 is 10,000,000 ms ago, longer than any wait above, and still
        // no retry after four failures.
        assertFalse(db.isRetryDue(now, 0, 4));
    }
}
