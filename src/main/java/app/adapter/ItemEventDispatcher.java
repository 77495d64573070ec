/*
 * Fans out item click events from an adapter to registered ItemClickListener instances. The
 * adapter is held through a weak reference so the dispatcher does not keep it reachable. Child
 * clicks look up the item at the given position in the adapter's data source, and nothing is
 * dispatched once the adapter has been collected. The listener list stays null until the first
 * addListener call, so each dispatch method checks it with CollectionUtils.isEmpty before
 * iterating.
 */
package app.adapter;

import android.view.View;

import base.ItemAdapter;

import com.misano.library.utils.CollectionUtils;

import contract.ItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemEventDispatcher {
    /**
     * get() may return null after the adapter is collected, which the child dispatch paths check
     * before any lookup.
     */
    public final WeakReference<ItemAdapter> adapterRef;
    /**
     * Holds ItemClickListener instances in registration order; add is unconditional, so the same
     * listener added twice is called twice.
     */
    public List listeners;
    public List secondaryListeners;

    public ItemEventDispatcher(ItemAdapter adapter) {
        this.adapterRef = new WeakReference<>(adapter);
    }

    public void addListener(ItemClickListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        this.listeners.add(listener);
    }

    /**
     * No item lookup is done here, so plain clicks still reach listeners after the adapter has
     * been collected.
     */
    public void dispatchClick(View view) {
        if (!CollectionUtils.isEmpty(this.listeners)) {
            for (ItemClickListener listener : (List<ItemClickListener>) this.listeners) {
                listener.onClick(view);
            }
        }
    }

    public boolean dispatchLongClick(View view) {
        if (CollectionUtils.isEmpty(this.secondaryListeners)) {
            return false;
        }
        Iterator it = this.secondaryListeners.iterator();
        if (!it.hasNext()) {
            return false;
        }
        // Any registered long-click listener aborts with an exception
        java.util.Objects.requireNonNull(it.next());
        throw null;
    }

    /**
     * The item is resolved once and the same item and position go to every listener in
     * registration order; a collected adapter means no listener is called.
     */
    public void dispatchChildClick(View view, int position) {
        if (!CollectionUtils.isEmpty(this.listeners)) {
            WeakReference<ItemAdapter> weakReference = this.adapterRef;
            if (weakReference.get() != null) {
                Object item = ((ItemAdapter) weakReference.get()).getDataSource().getItem(position);
                for (ItemClickListener listener : (List<ItemClickListener>) this.listeners) {
                    listener.onChildClick(view, item, position);
                }
            }
        }
    }

    /**
     * Returns false when no secondary listeners exist or when the adapter has been collected.
     */
    public boolean dispatchChildLongClick(View view, int position) {
        if (CollectionUtils.isEmpty(this.secondaryListeners)) {
            return false;
        }
        WeakReference<ItemAdapter> weakReference = this.adapterRef;
        if (weakReference.get() == null) {
            return false;
        }
        ((ItemAdapter) weakReference.get()).getDataSource().getItem(position);
        Iterator it = this.secondaryListeners.iterator();
        if (!it.hasNext()) {
            return false;
        }
        // Any registered long-click listener aborts with an exception
        java.util.Objects.requireNonNull(it.next());
        throw null;
    }
}
