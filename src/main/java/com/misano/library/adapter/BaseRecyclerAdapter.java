/*
 * Lays out a RecyclerView list as header rows, then data rows, then footer rows, where an empty
 * data set can show one placeholder row in the data section. Position and view-type arithmetic
 * maps each adapter position to a section and an index inside it. Header, footer and empty holders
 * are stored instances returned from onCreateViewHolder, while data holders come from the
 * subclass. Data lives in a lazily created data source that reports changes back through the
 * listener callbacks, which shift positions by the header count before notifying RecyclerView.
 */
package com.misano.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.misano.library.adapter.callback.SelectManager;
import com.misano.library.adapter.viewholder.EmptyViewHolder;
import com.misano.library.adapter.viewholder.FooterViewHolder;
import com.misano.library.adapter.viewholder.HeaderViewHolder;
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.misano.library.utils.CollectionUtils;

import app.adapter.ItemEventDispatcher;
import app.adapter.ItemSelectionManager;
import app.adapter.ListDataStore;

import base.ItemAdapter;

import contract.ConfigDataSource;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder<T>> implements ItemAdapter,
        ConfigDataSource.DataChangeListener {

    /**
     * Created on the first getDataSource call, which also registers this adapter as its change
     * listener.
     */
    public ConfigDataSource dataManager;
    public SelectManager selectManager;
    public ItemEventDispatcher clickHelper;

    /**
     * Single placeholder shown in the data section while the data source is empty; null means no
     * placeholder row.
     */
    public EmptyViewHolder emptyHolder;

    /**
     * The holder at index i is shown at adapter position i; each list's size sets the header or
     * footer count.
     */
    public List<HeaderViewHolder> headerHolders;
    public List<FooterViewHolder> footerHolders;

    // Default view type
    public final int defaultViewType = 0;

    // Empty view type
    public final int emptyViewType = -256;

    // Header view type base, header view types are negative
    public final int headerViewType = -257;

    // Footer view type base, footer view types are positive
    public final int footerViewType = 257;

    public final String adapterName;

    /**
     * Set on attach to a RecyclerView and cleared to null on detach.
     */
    public Context context;

    public final Context getContext() {
        return context;
    }

    public BaseRecyclerAdapter() {
        adapterName = getClass().getSimpleName();
    }

    // Item click callbacks are forwarded to the click helper

    public final void onItemClick(View view) {
        getClickHelper().dispatchClick(view);
    }

    public final boolean onItemLongClick(View view) {
        return getClickHelper().dispatchLongClick(view);
    }

    public final void onItemChildClick(int position, View view) {
        getClickHelper().dispatchChildClick(view, position);
    }

    public final boolean onItemChildLongClick(int position, View view) {
        return getClickHelper().dispatchChildLongClick(view, position);
    }

    public void onBindItem(BaseRecyclerViewHolder<T> holder, T item, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Header的viewType递减
        if (isHeaderPosition(position)) {
            // Headers get -257, -258, ... for positions 0, 1, ..., so each header has its own type
            // and getHeaderViewHolder can recover the index.
            return headerViewType - position;
        }

        // Footer的viewType递增
        if (isFooterPosition(position)) {
            // Footers count up from 257: with 2 headers and 3 data rows, position 5 gives 5 - 2 -
            // 3 + 257 = 257, the first footer.
            return position - getHeaderCount() - getDataCount() + footerViewType;
        }

        // 空数据和普通数据的viewType
        return isDataEmpty() ? emptyViewType : defaultViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<T> holder, int position) {
        // Index inside the row's own section, used both for binding and by the click lambdas
        // below.
        final int dataPosition = getDataPosition(position);

        final boolean isHeader = holder instanceof HeaderViewHolder;
        final boolean isFooter = holder instanceof FooterViewHolder;

        // Header and footer holders bind no item, only their index within their section.
        if (isHeader || isFooter) {
            holder.setAdapter(this);
            holder.bindData(null, dataPosition);
            return;
        }

        // empty viewholder
        if (holder instanceof EmptyViewHolder) {
            // The placeholder row reports plain click and long click, not the per-position child
            // callbacks.
            holder.itemView.setOnClickListener(this::onItemClick);
            holder.itemView.setOnLongClickListener(this::onItemLongClick);
            holder.setAdapter(this);
            holder.bindData(null, dataPosition);
            return;
        }

        // viewholder
        holder.itemView.setOnClickListener(v -> onItemChildClick(dataPosition, v));
        // Both listeners capture dataPosition as computed at this bind, so they report the
        // position the row had when it was last bound.
        holder.itemView.setOnLongClickListener(v -> onItemChildLongClick(dataPosition, v));

        // getItem takes the adapter position and subtracts the header count itself; the cast to T
        // is unchecked.
        final T item = (T) getItem(position);
        holder.setAdapter(this);
        holder.bindData(item, dataPosition);
        onBindItem(holder, item, dataPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<T> holder, int position, @NonNull List<Object> payloads) {
        // With no payloads, RecyclerView's base implementation falls back to the full two-argument
        // bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        for (Object payload : payloads) {
            // Each payload is applied in arrival order and receives the adapter position, not the
            // data position used by the full bind.
            holder.onBindDataByPayload((T) getItem(position), position, payload);
        }
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header type
        if (isHeaderViewType(viewType)) {
            // Header and footer holders are prebuilt and returned as is; if no holder matches the
            // index, creation falls through to the later checks.
            HeaderViewHolder headerViewHolder = getHeaderViewHolder(viewType);
            if (headerViewHolder != null) {
                return headerViewHolder;
            }
        }

        // Footer type
        if (isFooterViewType(viewType)) {
            FooterViewHolder footerViewHolder = getFooterViewHolder(viewType);
            if (footerViewHolder != null) {
                return footerViewHolder;
            }
        }

        // Empty type: the single EmptyViewHolder instance is returned
        if (isEmptyViewType(viewType)) {
            // This type is only produced when the data is empty and a placeholder is set, since
            // getDataCount counts the empty row only then.
            return emptyHolder;
        }

        // Common type
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * Called for every view type not matched above, which includes defaultViewType for data rows.
     */
    public abstract BaseRecyclerViewHolder<T> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public boolean onFailedToRecycleView(@NonNull BaseRecyclerViewHolder<T> holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder<T> holder) {
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseRecyclerViewHolder<T> holder) {
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseRecyclerViewHolder<T> holder) {
        holder.onViewRecycled();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The context follows the attached RecyclerView, so getContext returns null whenever the
        // adapter is detached.
        setContext(recyclerView.getContext());
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        setContext(null);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Object getItem(int position) {
        if (isDataPosition(position)) {
            // Shifts past the headers before reading; header and footer positions give null.
            return getDataSource().getItem(getDataPosition(position));
        }
        return null;
    }

    /**
     * Example with 2 headers and 3 data rows: position 1 stays 1, position 3 gives 1, and position
     * 6, a footer, gives 6 - 2 - 3 = 1.
     */
    public int getDataPosition(int position) {
        // Header positions are returned unchanged
        if (isHeaderPosition(position)) {
            return position;
        }

        int baseLine;
        // Footer positions are offset by the header and data counts
        if (isFooterPosition(position)) {
            position -= getHeaderCount();
            baseLine = getDataCount();
        } else {
            baseLine = getHeaderCount();
        }

        return position - baseLine;
    }

    public boolean isDataPosition(int position) {
        if (hasHeaders()) {
            // With headers, shift by the header count before checking the data range
            int dataPosition = position - getHeaderCount();
            return dataPosition >= 0 && dataPosition < getDataCount();
        }

        // Without headers data starts at 0, so only the upper bound is checked.
        return position < getDataCount();
    }

    public boolean isHeaderPosition(int position) {
        return hasHeaders() && position < getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        // A footer is any position that is neither header nor data; the empty row counts as data
        // because getDataCount includes it.
        return !isHeaderPosition(position) &&
                !isDataPosition(position);
    }

    public boolean isEmptyViewType(int viewType) {
        return viewType == emptyViewType;
    }

    public boolean isHeaderViewType(int viewType) {
        final int count = getHeaderCount();
        // The range runs from -257 minus the header count up to -257 inclusive, so with 2 headers
        // it accepts -259 through -257.
        final int start = headerViewType - count;
        final int end = headerViewType;

        return start <= viewType && viewType <= end;
    }

    public boolean isFooterViewType(int viewType) {
        final int count = getFooterCount();
        final int start = footerViewType;
        // Likewise 257 up to 257 plus the footer count inclusive; getFooterViewHolder turns the
        // type back into a list index.
        final int end = footerViewType + count;

        return start <= viewType && viewType <= end;
    }

    public void setEmptyView(View itemView) {
        if (itemView == null) {
            return;
        }

        setEmptyViewHolder(new EmptyViewHolder<>(itemView));
    }

    public void setEmptyViewHolder(EmptyViewHolder holder) {
        if (holder == null) {
            return;
        }

        this.emptyHolder = holder;

        if (isDataEmpty()) {
            // The data count goes from 0 to 1 when a placeholder appears, so the new row is
            // announced just after the headers.
            notifyItemInserted(getHeaderCount());
        }
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    /**
     * Feeds getItemCount, isDataPosition and footer numbering, so the empty row shifts the footers
     * down by one.
     */
    public int getDataCount() {
        // When the data is empty, the EmptyViewHolder counts as one item if set
        return isDataEmpty() ?
                emptyHolder == null ? 0 : 1 :
                getDataSource().size();
    }

    @Override
    public void onItemsInserted(int startIndex, List addItems) {
        final int count = CollectionUtils.size(addItems);
        // Read after the insert: with 1 header, an empty list, a placeholder and 3 items added at
        // 0, size and count are both 3, so position 1 is removed and positions 1 to 3 are
        // inserted.
        final int size = getDataSource().size();
        // When the list was empty before the insert, size equals the inserted count, so the empty
        // row right after the headers is removed first.
        if (size == count && hasEmptyView()) {
            // The data was empty before, so remove the empty view
            notifyItemRemoved(getHeaderCount());
        }
        // Positions are offset by the header count
        notifyItemRangeInserted(startIndex + getHeaderCount(), count);
    }

    /**
     * A full replacement rebinds every row, headers and footers included.
     */
    @Override
    public void onDataSet(List changeItems) {
        // Refresh all data
        notifyDataSetChanged();
    }

    @Override
    public void onItemRemoved(int startIndex, Object removeItem) {
        // Positions are offset by the header count
        notifyItemRemoved(startIndex + getHeaderCount());
    }

    public int getHeaderCount() {
        return CollectionUtils.size(headerHolders);
    }

    public boolean isDataEmpty() {
        // Checks the data source only; the placeholder does not make the data non-empty.
        return getDataSource().size() == 0;
    }

    @Override
    public SelectManager getSelectManager() {
        // Created lazily around this adapter and kept for later calls.
        if (selectManager == null) {
            selectManager = new ItemSelectionManager(this);
        }
        return selectManager;
    }

    public int getFooterCount() {
        return CollectionUtils.size(footerHolders);
    }

    public boolean hasEmptyView() {
        return emptyHolder != null;
    }

    public boolean hasHeaders() {
        return !CollectionUtils.isEmpty(headerHolders);
    }

    public FooterViewHolder getFooterViewHolder(int viewType) {
        final int index = viewType - footerViewType;

        return (FooterViewHolder) CollectionUtils.getOrNull(footerHolders, index);
    }

    public HeaderViewHolder getHeaderViewHolder(int viewType) {
        // With the -257 base, type -258 gives 258 - 257 = 1, the second header.
        final int index = Math.abs(viewType) - Math.abs(headerViewType);
        return (HeaderViewHolder) CollectionUtils.getOrNull(headerHolders, index);
    }

    @Override
    public ConfigDataSource getDataSource() {
        if (dataManager == null) {
            dataManager = new ListDataStore();
            // Registers this adapter to receive the data source's change callbacks implemented
            // above.
            dataManager.addDataChangeListener(this);
        }
        return dataManager;
    }

    @Override
    public ItemEventDispatcher getClickHelper() {
        if (clickHelper == null) {
            // Click callbacks from every row type go through this one lazily created dispatcher.
            clickHelper = new ItemEventDispatcher(this);
        }
        return clickHelper;
    }
}
