/*
 * Stand-in for the MiMo SDK's red packet promotion layer: shows the promotion pictures in a
 * row for the given time; clicking one is reported to the listener.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * setImages rebuilds one equal-width Glide-loaded picture per URL; start shows the row and, if
 * duration is positive, schedules hiding, which stop cancels. Clicks pass null as the AdData.
 */
public class RedPacketView extends LinearLayout {
    public interface OnRedPacketClickListener {
        void onRedPacketClick(View view, AdData eventInfo);
    }

    private long duration;
    private OnRedPacketClickListener listener;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            stop();
            setVisibility(GONE);
        }
    };

    public RedPacketView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setImages(List<String> images) {
        removeAllViews();
        if (images == null) {
            return;
        }
        for (String image : images) {
            ImageView view = new ImageView(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRedPacketClick(v, null);
                    }
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Glide.with(getContext()).load(image).into(view);
        }
    }

    public void setRedPacketItemClickListener(OnRedPacketClickListener listener) {
        this.listener = listener;
    }

    public void start() {
        setVisibility(VISIBLE);
        if (duration > 0) {
            postDelayed(hide, duration);
        }
    }

    public void stop() {
        removeCallbacks(hide);
    }
}
