/*
 * Sends stored events in rounds. uploadAll checks canUpload, then repeatedly prunes expired
 * events, loads a batch from EventDatabase, sends each item and records the outcome. It runs on
 * the TaskScheduler thread. It stops on an empty batch, the last batch, the round limit or any
 * error; errors are logged and swallowed.
 */
package com.xiaomi.onetrack.schedule;

import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.storage.EventDatabase;
import com.xiaomi.onetrack.model.EventItem;
import com.xiaomi.onetrack.util.DeviceInfoUtil;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

import mimo_1011.common.text.StringDecoder;

public class UploadWorker {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void uploadAll() {
        int remainCount = 0;
        try {
            if (!canUpload()) {
                return;
            }

            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));

            // remainCount starts at 0 and the test is <= 20, so at most 21 batches are processed
            // per call.
            while (remainCount <= 20) {
                EventDatabase.getInstance().deleteExpiredEvents();
                EventBatch eventBatch = EventDatabase.getInstance().loadBatch();
                if (eventBatch == null || eventBatch.events == null || eventBatch.events.size() <= 0) {
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                    break;
                }
                ArrayList<Integer> upSucIds = new ArrayList<>();
                ArrayList<Integer> upFailedIds = new ArrayList<>();
                for (EventItem item : eventBatch.events) {
                    // Each item is sent by its event id. Successes and failures are both recorded
                    // by the item's getType value.
                    boolean b = HttpClient.isReachable(item.getEventId());
                    int eventId = item.getType();
                    if (b) {
                        upSucIds.add(eventId);
                    } else {
                        upFailedIds.add(eventId);
                    }
                }
                if (upSucIds.size() > 0) {
                    // delete
                    EventDatabase.getInstance().deleteByIds(upSucIds);
                }

                if (upFailedIds.size() > 0) {
                    EventDatabase.getInstance().markUploaded(upFailedIds);
                }
                remainCount++;

                if (eventBatch.isLast) {
                    Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
                    break;
                }
            }
        } catch (Throwable e) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }

    }

    /**
     * Gates in order: not restricted for this TAG, network connected, and at least one stored
     * event. The first check that fails is logged and ends the upload.
     */
    private static boolean canUpload() {
        if (DeviceInfoUtil.isRestricted(TAG)) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        if (EventDatabase.getInstance().getEventCount() == 0) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        return true;
    }
}
