/*
 * Stand-in for the MiMo SDK's picture carousel of a picture reward ad: an ImageView showing
 * the pictures one after another, two seconds each.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageCarousel extends ImageView {
    private final List<String> images = new ArrayList<>();
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % images.size());
        }
    };

    public ImageCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(List<String> paths, int direction) {
        removeCallbacks(next);
        images.clear();
        images.addAll(paths);
        if (!images.isEmpty()) {
            show(0);
        }
    }

    private void show(int index) {
        current = index;
        Glide.with(getContext()).load(images.get(index)).into(this);
        if (images.size() > 1) {
            postDelayed(next, 2000);
        }
    }

    public void destroy() {
        removeCallbacks(next);
        images.clear();
    }
}
