/*
 * Posted through LoggingWorker by RetryHandler.reschedule. It first runs the handler's start step.
 * When the flag is set, it queues one delayed flush message for each of ids 0, 1 and 2, with each
 * delay taken from SwitchConfig.
 */
package com.xiaomi.onetrack.cache;

import com.xiaomi.onetrack.storage2.SwitchConfig;
import com.xiaomi.onetrack.util.Logger;
import mimo_1011.support.strings.StringDecoder;

public class RescheduleTask implements Runnable {
    public final RetryHandler handler;
    public final boolean forceReschedule;


    public RescheduleTask(RetryHandler handler, boolean forceReschedule) {
        this.handler = handler;
        this.forceReschedule = forceReschedule;
    }

    @Override
    public void run() {
        handler.start();
        try {
            if (forceReschedule) {
                int[] eventIds = {0, 1, 2};
                for (int eventId : eventIds) {
                    int interval = SwitchConfig.getInterval(eventId);
                    // An id that already has a pending message keeps it, so repeated reschedules
                    // never stack duplicates.
                    if (!handler.hasMessages(eventId)) {
                        handler.sendEmptyMessageDelayed(eventId, interval);
                    }
                }
            }
        } catch (Exception e) {
            Logger.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+e);
        }
    }
}
