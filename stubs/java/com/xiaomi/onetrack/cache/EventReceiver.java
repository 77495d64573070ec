// Stand-in for the OneTrack SDK's cache.EventReceiver, which EventStore registers for two
// broadcasts whose actions are hidden strings. When one arrives it re-arms the upload schedule.
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        UploadPolicy.getInstance().setEnabled(true);
    }
}
