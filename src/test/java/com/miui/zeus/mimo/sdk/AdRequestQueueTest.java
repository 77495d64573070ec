/*
 * Pushes 45 ad requests through one AdRequestQueue and waits on a latch that every request's
 * listener counts down, whether the load fails or succeeds. Failed position ids and error codes
 * are gathered in concurrent key sets, so the assertions can tell that every request was answered
 * and how.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.Error;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdRequestQueueTest {
    // More requests than the queue runs at once: the ones held back run as earlier ones finish,
    // and each failed load reaches its own listener with the error's code.
    @Test
    public void requestsPastTheLimitRunWhenEarlierOnesFinish() throws Exception {
        int count = 45;
        final CountDownLatch done = new CountDownLatch(count);
        // failed holds position ids, so a size of 45 means every request, each with its own id,
        // reached onFailed.
        final Set<String> failed = ConcurrentHashMap.newKeySet();
        final Set<Integer> codes = ConcurrentHashMap.newKeySet();
        AdRequestQueue queue = new AdRequestQueue();
        for (int i = 0; i < count; i++) {
            final String positionId = "slot" + i;
            queue.enqueueRequest(new AdRequest(positionId, null, new AdLoadListener() {
                @Override
                public void onFailed(AdError2 error) {
                    codes.add(error.getErrorCode());
                    failed.add(positionId);
                    done.countDown();
                }

                @Override
                public void onSuccess(List<BaseAdInfo> list) {
                    done.countDown();
                }
            }, "0"));
        }
        // The latch needs all 45 counts, so the 10-second wait fails the test if any held-back
        // request never runs.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(count, failed.size());
        assertEquals(1, codes.size());
        // Every failure carries the same code, and that code must be NULL_RESPONSE's value.
        assertEquals(Error.NULL_RESPONSE.value(), (int) codes.iterator().next());
    }
}
