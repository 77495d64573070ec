/*
 * Stand-in for the MiMo ad SDK's BitmapUtil: the orientation of a picture file (0 landscape,
 * 1 portrait, -1 unknown), read from its bounds.
 */
package com.miui.zeus.mimo.sdk.utils;

import android.graphics.BitmapFactory;

import java.util.List;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    public static int getOrientation(String path) {
        if (path == null || path.isEmpty()) {
            return -1;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return -1;
        }
        return options.outWidth > options.outHeight ? 0 : 1;
    }

    public static int getOrientation(List<String> paths) {
        return paths == null || paths.isEmpty() ? -1 : getOrientation(paths.get(0));
    }
}
