/*
 * Stand-in for the MiMo SDK's video frame grabber: b() answers a frame of the video at the
 * given path or URL, read with MediaMetadataRetriever (null when it can't).
 */
package com.miui.zeus.mimo.sdk.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class MimoRetrieverFrameBitmapControl {
    private final String source;

    public MimoRetrieverFrameBitmapControl(String source) {
        this.source = source;
    }

    public Bitmap b() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
