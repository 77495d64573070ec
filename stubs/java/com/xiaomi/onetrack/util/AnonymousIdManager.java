// Stand-in for the OneTrack SDK's anonymous id (com.xiaomi.onetrack.util.AnonymousIdManager):
// a random id made once and kept in the app's SharedPreferences.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.core.AppInfo2;

import java.util.UUID;

public class AnonymousIdManager {
    private static final AnonymousIdManager INSTANCE = new AnonymousIdManager();

    public static AnonymousIdManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getAnonymousId() {
        SharedPreferences prefs = AppInfo2.getContext().getSharedPreferences("onetrack_cache", Context.MODE_PRIVATE);
        String id = prefs.getString("anonymous_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("anonymous_id", id).apply();
        }
        return id;
    }
}
