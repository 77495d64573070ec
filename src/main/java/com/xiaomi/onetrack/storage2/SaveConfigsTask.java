/*
 * Runnable posted by EventCountStore.saveConfigsAsync. It writes its snapshot list through
 * saveConfigs on the background worker and logs the list first when debug logging is on.
 */
package com.xiaomi.onetrack.storage2;

import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

import mimo_1011.strings.codec.StringDecoder;

public class SaveConfigsTask implements Runnable {
    public final EventCountStore owner;
    public final ArrayList items;

    public SaveConfigsTask(EventCountStore owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        if (Logger.debugEnabled) {
            Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + items);
        }
        owner.saveConfigs(items);
    }
}
