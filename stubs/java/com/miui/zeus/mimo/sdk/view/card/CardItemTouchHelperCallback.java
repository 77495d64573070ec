/*
 * Stand-in for the MiMo SDK's card swipe handling: the top card can be swiped away in the
 * stack's direction, and then goes to the back of the stack.
 */
package com.miui.zeus.mimo.sdk.view.card;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter<?> adapter;
    private final List<T> items;
    private final CardConfig config;
    private OnSwipeListener listener;
    private int current;

    public CardItemTouchHelperCallback(RecyclerView.Adapter<?> adapter, List<T> items, CardConfig config) {
        this.adapter = adapter;
        this.items = items;
        this.config = config;
    }

    public void setOnSwipedListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipe = config.orientationType == 0 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN
                : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(0, swipe);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && listener != null) {
            listener.onPageSwipeStart();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!items.isEmpty()) {
            items.add(items.remove(0));
            adapter.notifyDataSetChanged();
            current = (current + 1) % items.size();
        }
        if (listener != null) {
            listener.onPageSwiped();
            listener.onPageChanged(current);
            listener.onPageSwipeOver();
        }
    }
}
