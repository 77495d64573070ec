/*
 * Stand-in for the MiMo SDK's video view: a TextureView that plays a URI with
 * android.media.MediaPlayer (the vendor player it can switch to is not here) and reports
 * prepared, rendered, completed (or looped) and errors to its listeners.
 */
package com.miui.zeus.mimo.sdk.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.miui.zeus.xiaomivideo.ZeusPlayer;

public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    public interface OnPreparedListener {
        void onPrepared(ZeusPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(ZeusPlayer player);
    }

    public interface OnLooperListener {
        void onLoop(ZeusPlayer player);
    }

    public interface OnRenderListener {
        void onRenderSuccess(ZeusPlayer player);

        void onRenderError(ZeusPlayer player, int what, int extra, Throwable error);
    }

    private MediaPlayer mediaPlayer;
    private ZeusPlayer player;
    private Surface surface;
    private Uri uri;
    private boolean looping;
    private float volume = 1f;
    private boolean prepared;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnLooperListener onLooperListener;
    private OnRenderListener onRenderListener;

    public TextureVideoView(Context context) {
        this(context, null);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnLooperListener(OnLooperListener listener) {
        onLooperListener = listener;
    }

    public void setOnRenderListener(OnRenderListener listener) {
        onRenderListener = listener;
    }

    public void setShouldRequestAudioFocus(boolean requestAudioFocus) {
    }

    public void setUseXiaomiVideoPlayer(boolean useXiaomiVideoPlayer) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setData(Uri uri) {
        this.uri = uri;
        open();
    }

    public void replay(Uri uri) {
        setData(uri);
    }

    private void open() {
        release();
        if (uri == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        player = new ZeusPlayer(mediaPlayer);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.setVolume(volume, volume);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(player);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (looping && onLooperListener != null) {
                    onLooperListener.onLoop(player);
                } else if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(player);
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && onRenderListener != null) {
                    onRenderListener.onRenderSuccess(player);
                }
                return false;
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (onRenderListener != null) {
                    onRenderListener.onRenderError(player, what, extra, null);
                }
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (onRenderListener != null) {
                onRenderListener.onRenderError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, e);
            }
        }
    }

    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        start();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : -1;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : -1;
    }

    public void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
