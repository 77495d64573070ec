/*
 * Stand-in for the vendor video player library's player handle. That player is not here:
 * the MiMo video view plays with android.media.MediaPlayer and hands out this handle to it.
 */
package com.miui.zeus.xiaomivideo;

import android.media.MediaPlayer;

public class ZeusPlayer {
    private final MediaPlayer mediaPlayer;

    public ZeusPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
