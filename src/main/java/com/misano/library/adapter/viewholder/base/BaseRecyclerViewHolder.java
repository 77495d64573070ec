/*
 * Base for the rows of BaseRecyclerAdapter: subclasses draw an item in onBindData and its
 * selection look in onItemSelectChanged, and the payload path lets a selection change repaint only
 * the second. The adapter reference and the attach, detach and recycle hooks are plain slots that
 * do nothing here.
 */
package com.misano.library.adapter.viewholder.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misano.library.adapter.BaseRecyclerAdapter;

/**
 * A row of a BaseRecyclerAdapter. A full bind runs onBindData then onItemSelectChanged; the
 * payload "PAYLOAD_SELECT_CHANGED" runs onItemSelectChanged alone.
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    public static final String PAYLOAD_SELECT_CHANGED = "PAYLOAD_SELECT_CHANGED";

    private BaseRecyclerAdapter<T> adapter;

    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        // Called from the base constructor, so onInit runs before a subclass's own field
        // initializers and constructor body.
        onInit();
    }

    public BaseRecyclerViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutResId) {
        // Inflates with attachToRoot false: the parent only supplies layout params, and
        // RecyclerView adds the view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Runs once, when the holder has its item view. */
    public void onInit() {
    }

    public abstract void onBindData(T item, int position);

    public void onItemSelectChanged(T item, int position) {
    }

    public void bindData(T item, int position) {
        onBindData(item, position);
        onItemSelectChanged(item, position);
    }

    public void onBindDataByPayload(T item, int position, Object payload) {
        // Any other payload, null included, falls back to a full bind.
        if (PAYLOAD_SELECT_CHANGED.equals(payload)) {
            onItemSelectChanged(item, position);
        } else {
            bindData(item, position);
        }
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {
    }
}
