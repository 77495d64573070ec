/*
 * Stand-in for the MiMo SDK's card stack layout: lays the first cards on top of each other,
 * each further one a little lower and smaller, the first on top.
 */
package com.miui.zeus.mimo.sdk.view.card;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardLayoutManager extends RecyclerView.LayoutManager {
    private final CardConfig config;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper, CardConfig config) {
        this.config = config;
    }

    public int getOrientationType() {
        return config.orientationType;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), config.showItemCount);
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, config.marginRight, config.marginTop);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = config.marginTop + position * 20;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            float scale = 1f - position * 0.05f;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
