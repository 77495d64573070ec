/*
 * Binds nothing: onBindData is empty, so the view keeps what it was created with and the item and
 * position passed in are ignored.
 */
package com.misano.library.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder;

/**
 * A fixed view of the adapter; it shows no item.
 */
public class EmptyViewHolder<T> extends BaseRecyclerViewHolder<T> {
    public EmptyViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(T item, int position) {
    }
}
