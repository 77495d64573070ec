/*
 * Shows a video ad, or a still picture when no video is available, inside a FrameLayout whose
 * subclasses supply the video view, the background image view and the mute control. setAdInfo
 * picks the mode: either a picture run counted down by a repeating runnable, or video handed to
 * TextureVideoView, whose prepared, completion, render and loop callbacks drive playback. One
 * Runnable, progressRunnable, serves both modes. It reposts itself every 1000 for pictures and
 * every 500 for video, and feeds progress to registered VideoAdListeners and to quartile tracking.
 * Flags that are never reset keep start, quartile and finish events to one each, and pause, resume
 * and release cancel or restart the runnable.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;
import com.miui.zeus.xiaomivideo.ZeusPlayer;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mimo_1011.util.text.StringDecoder;

public abstract class BaseTemplateView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "";
    private TextureVideoView videoView;
    private ImageView backgroundImage;

    private File videoFile;
    private boolean reportVideoState;//是否上报的视频状态是播放中
    /**
     * Set when the player reports prepared, and cleared on completion or render error. While it is
     * false outside picture mode, progressRunnable does nothing and stops reposting itself.
     */
    private boolean videoStarted;
    /**
     * Picture-mode length read from the ad. The countdown compares elapsedTime against it, adding
     * 1000 per tick.
     */
    private int picDuration;
    private int elapsedTime;

    /**
     * Each quartile flag lets its event go out at most once. Nothing resets them, so a looped
     * replay does not report quartiles again.
     */
    private boolean quarter1Reported;
    private boolean quarter2Reported;
    private boolean quarter3Reported;
    /**
     * Shared by the 95% branch of trackProgress and the completion callback, so VIDEO_FINISH is
     * sent once, whichever comes first.
     */
    private boolean finishReported;

    /**
     * Chosen per ad in setAdInfo from library readiness, then passed to getVideoUri for both first
     * playback and each replay.
     */
    private boolean useXiaomiPlayer;

    /**
     * setOnVideoAdListener rejects duplicates, and release empties the list.
     */
    private final List<VideoAdListener> listeners = new ArrayList<>();
    public BaseAdInfo adInfo;

    /**
     * Starts muted. The player gets this value again on every prepare, so a value set before
     * playback still takes effect.
     */
    public boolean muted = true;

    /**
     * Becomes true only in setAdInfo, for a non-fast-mode ad without a local video file, and is
     * never cleared.
     */
    private boolean picMode = false;

    /**
     * Defaults to portrait, so a first updateOrientation call with portrait changes no layout.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Each event goes to every registered listener in the order they were added. Picture mode
     * reports only through onPicMode, onVideoProgressUpdate and onPicEnd.
     */
    public interface VideoAdListener {
        void onVolumeChanged(boolean mute);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoProgressUpdate(int millisecond, int duration);

        void onVideoError();

        void onVideoEnd();

        void onPicMode();

        void onPicEnd();

        void onCreateViewSuccess(ZeusPlayer mediaPlayer);
    }

    public BaseTemplateView(Context context) {
        this(context, null);
    }

    public BaseTemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from the constructor, so the subclass's initView, getTextureVideoView and
     * getBackgroundImageView run before the subclass's own field initializers. getTextureVideoView
     * must return a view, since it is dereferenced at once; the background image may be null.
     */
    private void init(Context context) {
        initView(context);
        videoView = getTextureVideoView();
        backgroundImage = getBackgroundImageView();
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnRenderListener(renderListener);
        videoView.setOnLooperListener(looperListener);
        refreshMuteView();
    }

    public abstract TextureVideoView getTextureVideoView();

    public abstract ImageView getBackgroundImageView();

    public abstract void initView(Context context);

    public abstract void updateMuteView(boolean mute);

    public void refreshMuteView() {
        updateMuteView(muted);
    }

    /**
     * Landscape lets the video fill the height and size its width to content, and portrait does
     * the reverse. The cast is to FrameLayout's LayoutParams, so the video view must sit in a
     * FrameLayout.
     */
    public void updateOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        LayoutParams layoutParams = (LayoutParams) videoView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        videoView.setLayoutParams(layoutParams);
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * adInfo must not be null, because it is dereferenced right after the log call.
     */
    public void setAdInfo(BaseAdInfo adInfo) {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        useXiaomiPlayer = LibraryLoader.getInstance().isVideoPlayerReady(adInfo);
        this.adInfo = adInfo;
        // Records the chosen player on the ad as "1" when the library player is ready, "0"
        // otherwise.
        adInfo.setVideoPlayerType(useXiaomiPlayer ? String.valueOf(1)
                : String.valueOf(0));
        videoView.setUseXiaomiVideoPlayer(useXiaomiPlayer);
        videoFile = adInfo.getVideoLocalFile();
        // Fast-mode ads stream from a URI and need no local file. Only a non-fast ad with no
        // downloaded file falls back to pictures.
        if (!adInfo.isFastModeVideo() && videoFile == null) {
            picMode = true;
        }

        // Prefers the locally stored image, and falls back to the asset URL when the local path is
        // null or empty.
        String imgUrl = adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = adInfo.getAssetImageUrl();
        }
        // The image also shows for a fast-mode ad with no local file, covering the view until
        // onPrepared hides it.
        if (picMode || videoFile == null) {
            loadBackgroundImage(imgUrl);
        }
        if (picMode) {
            if (backgroundImage != null) {
                backgroundImage.setVisibility(VISIBLE);
            }
            videoView.setVisibility(GONE);
            // The countdown starts at once. elapsedTime begins at 0, so the first progress update
            // reports 0.
            picDuration = (int) adInfo.getAdPictureLooperDuration();
            for (VideoAdListener listener : listeners) {
                listener.onPicMode();
            }
            trackEvent(AdEvent.PIC_START);
            removeCallbacks(progressRunnable);
            post(progressRunnable);
        } else {
            // Playback does not start here; onPrepared starts it once the player is ready.
            videoView.setShouldRequestAudioFocus(false);
            videoView.setData(adInfo.getVideoUri(useXiaomiPlayer));
        }
    }

    public void setLooping(boolean looping) {
        if (videoView != null) {
            videoView.setLooping(looping);
        }
    }

    /**
     * Volume is only ever 0 or 1. onPrepared applies the stored flag again for a player not yet
     * prepared.
     */
    public void setMute(boolean isMute) {
        muted = isMute;
        videoView.setVolume(muted ? 0f : 1f);
        updateMuteView(muted);
    }

    public boolean isPicMode() {
        return picMode;
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * The progress callback is removed even when nothing was playing, which also halts a picture
     * countdown. VIDEO_PAUSE is tracked only after VIDEO_START has been sent.
     */
    public void pause() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
                for (VideoAdListener listener : listeners) {
                    listener.onVideoPause();
                }
                if (reportVideoState) {
                    trackEvent(AdEvent.VIDEO_PAUSE);
                }
            }
        }
        removeCallbacks(progressRunnable);
    }

    /**
     * Any exception is caught and ignored. The steps run in order, so one that throws skips those
     * after it.
     */
    public void release() {
        try {
            videoView.release();
            removeCallbacks(progressRunnable);
            listeners.clear();
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
            videoView.setOnRenderListener(null);
        } catch (Exception e) {
        }
    }

    /**
     * Acts only when the player is not playing. It reposts progressRunnable, which also continues
     * a paused picture countdown from its current elapsedTime, and in picture mode it still fires
     * onVideoResume.
     */
    public void resume() {
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                videoView.resume();
                for (VideoAdListener listener : listeners) {
                    listener.onVideoResume();
                }
                if (reportVideoState) {
                    trackEvent(AdEvent.VIDEO_RESUME);
                }
                removeCallbacks(progressRunnable);
                post(progressRunnable);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Relies on contains, so an equal listener is added only once.
     */
    public void setOnVideoAdListener(VideoAdListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void hideBackgroundImage() {
        if (backgroundImage != null) {
            backgroundImage.setVisibility(GONE);
        }
    }

    /**
     * Posting defers the load to the view's message queue. By then the host Activity may be
     * destroyed, and Glide refuses loads for a destroyed Activity, hence the check inside run.
     */
    private void loadBackgroundImage(String url) {
        if (url != null && backgroundImage != null) {
            backgroundImage.setVisibility(VISIBLE);
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isContextAlive(getContext())) {
                        return;
                    }
                    Glide.with(getContext()).load(url).into(backgroundImage);
                }
            });
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Only an Activity can be judged dead here; any other non-null context counts as alive.
     */
    private boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return !ActivityUtils.isActivityDestroyed((Activity) context);
        } else {
            return true;
        }
    }

    /**
     * On each loop the video restarts from the ad's URI instead of continuing. Nothing happens if
     * no ad or URI is set.
     */
    private final TextureVideoView.OnLooperListener looperListener = new TextureVideoView.OnLooperListener() {
        @Override
        public void onLoop(ZeusPlayer mediaPlayer) {
            Uri uri = adInfo != null ? adInfo.getVideoUri(useXiaomiPlayer) : null;
            if (videoView != null && uri != null) {
                videoView.replay(uri);
            }
        }
    };

    /**
     * Clearing videoStarted makes progressRunnable stop reposting on its next run.
     */
    private final TextureVideoView.OnCompletionListener completionListener = new TextureVideoView.OnCompletionListener() {
        @Override
        public void onCompletion(ZeusPlayer mp2) {
            videoStarted = false;
            for (VideoAdListener listener : listeners) {
                listener.onVideoEnd();
            }
            if (!finishReported) {
                finishReported = true;
                trackEvent(AdEvent.VIDEO_FINISH);
            }
        }
    };

    /**
     * Volume is applied again because the flag may have changed before the player existed.
     * reportVideoState also gates pause and resume tracking, so those events are sent only after
     * VIDEO_START.
     */
    private final TextureVideoView.OnPreparedListener preparedListener = new TextureVideoView.OnPreparedListener() {
        @Override
        public void onPrepared(ZeusPlayer mp2) {
            videoStarted = true;
            videoView.setVolume(muted ? 0f : 1f);
            refreshMuteView();
            videoView.start();
            removeCallbacks(progressRunnable);
            post(progressRunnable);
            for (VideoAdListener listener : listeners) {
                listener.onVideoStart();
            }
            // 视频播放之后隐藏背景图
            hideBackgroundImage();
            if (!reportVideoState) {
                reportVideoState = true;
                trackEvent(AdEvent.VIDEO_START);
            }
        }
    };

    /**
     * Success reports a resource load with result code "0". An error reports the player's extra
     * code as the result, with the exception message appended when there is one.
     */
    private final TextureVideoView.OnRenderListener renderListener = new TextureVideoView.OnRenderListener() {
        @Override
        public void onRenderSuccess(ZeusPlayer mp) {
            for (VideoAdListener listener : listeners) {
                listener.onCreateViewSuccess(mp);
            }
            reportResourceLoad(false, String.valueOf(0), StringDecoder.decode(new byte[]{}, ""));
        }

        @Override
        public void onRenderError(ZeusPlayer mp, int what, int extra, Throwable e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, "") + what + StringDecoder.decode(new byte[]{}, "") + extra);

            videoStarted = false;
            for (VideoAdListener listener : listeners) {
                listener.onVideoError();
            }
            String errorMessage;
            if (e == null || e.getMessage() == null) {
                errorMessage = StringDecoder.decode(new byte[]{}, "") + what + StringDecoder.decode(new byte[]{}, "") + extra;
            } else {
                errorMessage = StringDecoder.decode(new byte[]{}, "") + what + StringDecoder.decode(new byte[]{}, "") + extra + StringDecoder.decode(new byte[]{}, "") + e.getMessage();
            }
            reportResourceLoad(true, String.valueOf(extra), errorMessage);
        }
    };

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Example with picDuration 3000: updates go out at 0, 1000, 2000 and 3000. Then
            // elapsedTime is 4000, so onPicEnd and PIC_FINISH fire and the loop stops.
            if (picMode && elapsedTime <= picDuration) {
                // 图片轮播，更新进度
                try {
                    for (VideoAdListener listener : listeners) {
                        listener.onVideoProgressUpdate(elapsedTime, picDuration);
                    }
                    elapsedTime += 1000;
                } catch (Exception e) {
                    Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
                } finally {
                    if (elapsedTime <= picDuration) {
                        postDelayed(progressRunnable, 1000);
                    } else {
                        for (VideoAdListener listener : listeners) {
                            listener.onPicEnd();
                        }
                        trackEvent(AdEvent.PIC_FINISH);
                    }
                }
            } else if (videoStarted && videoView != null) {
                // The finally block reposts even after the early returns for an unknown position
                // or duration, so polling continues every 500 until videoStarted is cleared.
                try {
                    if (videoView.isPlaying()) {
                        int position = videoView.getCurrentPosition();
                        if (position < 0) {
                            // unknown position
                            return;
                        } else {
                            int duration = videoView.getDuration();
                            if (duration < 0) {
                                // unknown duration
                                return;
                            }

                            // Percent of duration, truncated; for example, position 7500 of 30000
                            // gives 25.
                            int progress = (int) (position * 100f / duration);
                            Logger.info(TAG, StringDecoder.decode(new byte[]{}, "") + progress + StringDecoder.decode(new byte[]{}, ""));

                            trackProgress(progress);

                            for (VideoAdListener listener : listeners) {
                                listener.onVideoProgressUpdate(position, duration);
                            }
                        }

                    }
                } catch (Exception e) {
                    Logger.error(TAG, StringDecoder.decode(new byte[]{}, ""), e);
                } finally {
                    postDelayed(progressRunnable, 500);
                }
            }
        }
    };

    /**
     * The else-if chain sends at most one event per call. A first reading of 80 sends Q1 now, then
     * Q2 and Q3 on the next two ticks, 500 apart, while playback goes on.
     */
    private void trackProgress(int progress) {
        if (progress >= 25 && !quarter1Reported) {
            quarter1Reported = true;
            trackEvent(AdEvent.VIDEO_Q1);
        } else if (progress >= 50 && !quarter2Reported) {
            quarter2Reported = true;
            trackEvent(AdEvent.VIDEO_Q2);
        } else if (progress >= 75 && !quarter3Reported) {
            quarter3Reported = true;
            trackEvent(AdEvent.VIDEO_Q3);
        } else if (progress >= 95 && !finishReported) {
            finishReported = true;
            trackEvent(AdEvent.VIDEO_FINISH);
        }
    }

    /**
     * The two branches differ only in the string passed: "true" for fast-mode ads, "false"
     * otherwise.
     */
    private void trackEvent(AdEvent AdEvent) {
        if (adInfo.isFastModeVideo()) {
            AdEventReporter.reportEventWithContext(AdEvent, adInfo, ReportParams.fromPackageName(String.valueOf(true)));
        } else {
            AdEventReporter.reportEventWithContext(AdEvent, adInfo, ReportParams.fromPackageName(String.valueOf(false)));
        }
    }

    // 上报广告资源加载成功失败
    private void reportResourceLoad(boolean isFailure, String resultCode, String resultDescription) {
        // With no ad there is nothing to attribute the load to, so nothing is sent.
        if (adInfo == null) {
            return;
        }

        if (adInfo.isFastModeVideo()) {
            AdEventUtils.reportAdConfigEventDetail(
                    adInfo.getUpId(),
                    adInfo.getAdConfig(),
                    StringDecoder.decode(new byte[]{}, ""),
                    isFailure ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                    System.currentTimeMillis(),
                    resultCode,
                    resultDescription);
        } else {
            // A non-fast ad reports only while its local video file still exists.
            if (videoFile != null && videoFile.exists()) {
                AdEventUtils.reportAdConfigEventDetail(
                        adInfo.getUpId(),
                        adInfo.getAdConfig(),
                        StringDecoder.decode(new byte[]{}, ""),
                        isFailure ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""),
                        System.currentTimeMillis(),
                        resultCode,
                        resultDescription);
            }
        }
    }
}
