/*
 * Runs on the cache thread to empty one key's file: it reads every stored event, passes each type
 * and content pair to EventUploader, then deletes the file. Saves for the key wait in the queue
 * behind this task, so events saved while it runs go into a new file after the deletion.
 */
package com.xiaomi.onetrack.cache;

import java.util.List;

import org.json.JSONObject;

import com.xiaomi.onetrack.api.EventUploader;
import com.xiaomi.onetrack.util.Logger;
import mimo_1011.support.strings.StringDecoder;

public class EventFlushTask implements Runnable{
    public final EventCache cache;
    public final String fileKey;

    public EventFlushTask(EventCache cache, String fileKey) {
        this.cache = cache;
        this.fileKey = fileKey;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> events = EventCache.readFile(fileKey);
            // Example: a file of three lines with one unreadable line yields two events and two
            // upload calls.
            if (events!=null&& events.size()>0){
                for (JSONObject event : events) {
                    String type = event.optString(StringDecoder.decode(new byte[]{}, ""));
                    String content = event.optString(StringDecoder.decode(new byte[]{}, ""));
                    EventUploader.getInstance().upload(fileKey,type,content);
                }
            }
            // Runs even when nothing was read. It is skipped only when reading or an upload
            // throws, which leaves the file for the next flush.
            cache.deleteFile(fileKey);
        } catch (Exception e) {
            Logger.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }
}
