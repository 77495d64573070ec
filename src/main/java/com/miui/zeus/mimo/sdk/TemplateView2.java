/*
 * A template ad view that inflates its layout into itself and finds the root container, the video
 * view and the background image. It forwards image clicks, video clicks and mute changes to one
 * optional TemplateVideoListener. Layout, view IDs and click-area types are resolved by resource
 * name in initView, so every getter and setter here depends on initView having run. On orientation
 * changes the background image is switched between filling the height and filling the width.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.common.ViewClickHelper;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import mimo.strings.codec.StringDecoder;

@SuppressLint("ClickableViewAccessibility")
public class TemplateView2 extends BaseTemplateView {

    public interface TemplateVideoListener {
        void onVideoClicked(View v);

        void onPlayStateChanged(boolean muted);

        void onImageClicked(View v);
    }

    private TextureVideoView videoView2;
    private ImageView backgroundImageView;
    private View contentView;
    private ViewGroup rootView;

    private TemplateVideoListener videoListener;

    public TemplateView2(Context context) {
        super(context);
    }

    public TemplateView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        // The layout is inflated into this view itself. The video and image views are then found
        // together with a click-area type, full video or picture, that tags which region was
        // tapped.
        contentView = ViewUtils2.inflateIntoGroup(context, ResourceUtils.getLayoutId(StringDecoder.decode(new byte[]{}, "")), this);
        rootView = (ViewGroup) ViewUtils2.findViewInView(contentView, ResourceUtils.getViewId(StringDecoder.decode(new byte[]{}, "")));
        videoView2 = (TextureVideoView) ViewUtils2.findViewInViewWithClickArea(contentView,
                ResourceUtils.getViewId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_FULL_VIDEO);
        backgroundImageView = (ImageView) ViewUtils2.findViewInViewWithClickArea(contentView,
                ResourceUtils.getViewId(StringDecoder.decode(new byte[]{}, "")), ClickAreaType.TYPE_PICTURE);
        // The listener passed here forwards image clicks only while a TemplateVideoListener is
        // set; clicks are silently dropped when it is null.
        ViewClickHelper.a(backgroundImageView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != videoListener) {
                    videoListener.onImageClicked(v);
                }
            }
        });

        ViewClickHelper.a(videoView2, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != videoListener) {
                    videoListener.onVideoClicked(v);
                }
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return videoView2;
    }

    /**
     * Mute changes are handed to the listener as a play-state change; without a listener nothing
     * happens.
     */
    @Override
    public void updateMuteView(boolean isToMute) {
        if (null != videoListener) {
            videoListener.onPlayStateChanged(isToMute);
        }
    }

    @Override
    public void updateOrientation(int orientation) {
        super.updateOrientation(orientation);
        // The cast requires the background image to sit in a FrameLayout. In landscape it fills
        // the height with width set to wrap, and in portrait it fills the width with height set to
        // wrap.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(params);
    }

    /**
     * The null check covers calls made before initView has found the root view.
     */
    public void setRootBackgroundColor(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    /**
     * Only one listener is kept; a new call replaces it, and passing null stops all forwarding.
     */
    public void setTemplateVideoListener(TemplateVideoListener listener) {
        videoListener = listener;
    }
}
