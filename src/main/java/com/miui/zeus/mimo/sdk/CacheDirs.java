/*
 * Resolves named directories under the app's internal files directory and creates them on first
 * request; getDefaultDir does this for one fixed name decoded at class load.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import mimo_1011.strings.codec.StringDecoder;

import java.io.File;

public final class CacheDirs {
    private static final String CACHE_DIR_NAME = StringDecoder.decode(new byte[]{}, "");

    public static File getDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDefaultDir(Context context) {
        return getDir(context, CACHE_DIR_NAME);
    }
}
