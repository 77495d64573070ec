/*
 * Tracks which items of an adapter's list are selected under a SelectMode and reports each change
 * to OnSelectChangeListeners. The constructor registers the manager with the adapter's data
 * source, whose data-set, insert and remove callbacks keep the manager's own items list in step.
 * Selected objects are keys of an identity map, so equal but distinct objects are tracked
 * separately. In modes where isMustOneType is true, the last selected item cannot be deselected,
 * and position 0 is selected after the selection is cleared or the list is reset. Deselect events
 * for old keys are sent before the select event for a new one.
 */
package app.adapter;

import base.ItemAdapter;

import com.misano.library.adapter.callback.SelectManager;
import com.misano.library.utils.CollectionUtils;

import contract.ConfigDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemSelectionManager implements SelectManager, ConfigDataSource.DataChangeListener {
    public final ItemAdapter adapter;
    /**
     * Mirror of the data source's list; setSelectedAt indexes into this list, not into the data
     * source.
     */
    public List items = new ArrayList();
    /**
     * Only the keys matter; the values are always the empty string.
     */
    public final Map selectedMap = Collections.synchronizedMap(new IdentityHashMap());
    /**
     * In NONE, setItemSelected falls to its default branch and ignores every request until another
     * mode is set.
     */
    public SelectMode selectMode = SelectMode.NONE;
    public final List selectListeners = new ArrayList();

    public ItemSelectionManager(ItemAdapter adapter) {
        this.adapter = adapter;
        // The items list stays empty until the data source reports data through the listener
        // callbacks.
        this.adapter.getDataSource().addDataChangeListener(this);
    }

    @Override
    public boolean isSelected(Object obj) {
        if (obj == null) {
            return false;
        }
        return this.selectedMap.containsKey(obj);
    }

    @Override
    public void onItemsInserted(int position, List list) {
        insertItems(position, list);
    }

    @Override
    public void onDataSet(List list) {
        setItems(list);
    }

    /**
     * In single modes, selectSingle leaves at most one key, so the first key is the selection;
     * null when nothing is selected.
     */
    @Override
    public Object getSelectedItem() {
        if (getSelectMode().isSingleType()) {
            Iterator it = this.selectedMap.keySet().iterator();
            if (it.hasNext()) {
                return it.next();
            }
            return null;
        }
        throw new UnsupportedOperationException("Unsupported for multiple select mode");
    }

    @Override
    public void onItemRemoved(int position, Object obj) {
        removeItem(obj);
    }

    @Override
    public void addOnSelectChangeListener(OnSelectChangeListener listener) {
        if (listener != null && !this.selectListeners.contains(listener)) {
            this.selectListeners.add(listener);
        }
    }

    /**
     * If getOrNull yields null, setItemSelected returns without any change or event.
     */
    @Override
    public void setSelectedAt(int position, boolean selected) {
        setItemSelected(CollectionUtils.getOrNull(this.items, position), selected);
    }

    @Override
    public void setItemSelected(Object obj, boolean selected) {
        if (obj == null) {
            return;
        }
        // SINGLE may drop to no selection. SINGLE_MUST_ONE ignores deselect requests. MULTIPLE
        // adds or removes freely. MULTIPLE_MUST_ONE removes only while more than one key is
        // selected: with two selected, a deselect leaves one; with one selected, it is ignored.
        switch (this.selectMode) {
            case SINGLE:
                if (selected) {
                    selectSingle(obj);
                    break;
                } else {
                    this.selectedMap.remove(obj);
                    notifyDeselected(obj);
                    break;
                }
            case SINGLE_MUST_ONE:
                if (selected) {
                    selectSingle(obj);
                    return;
                }
                return;
            case MULTIPLE:
                if (selected) {
                    addSelected(obj);
                    return;
                } else {
                    this.selectedMap.remove(obj);
                    notifyDeselected(obj);
                    return;
                }
            case MULTIPLE_MUST_ONE:
                if (selected) {
                    addSelected(obj);
                    return;
                } else if (this.selectedMap.size() > 1) {
                    this.selectedMap.remove(obj);
                    notifyDeselected(obj);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        if (selectMode == SelectMode.NONE) {
            clearSelection();
        }
    }

    /**
     * Inserts only when the index is at most the current size. If nothing is selected and the mode
     * is must-one, position 0 is then selected.
     */
    public void insertItems(int insertIndex, List list) {
        if (!CollectionUtils.isEmpty(list) && insertIndex <= CollectionUtils.size(this.items)) {
            this.items.addAll(insertIndex, list);
            if (!hasSelection() && getSelectMode().isMustOneType()) {
                setSelectedAt(0, true);
            }
        }
    }

    /**
     * Each key is removed through the iterator and reported as deselected. A must-one mode then
     * selects position 0, so listeners see the deselect events before the new select.
     */
    public void clearSelection() {
        Iterator it = this.selectedMap.keySet().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            it.remove();
            notifyDeselected(next);
        }
        if (getSelectMode().isMustOneType()) {
            setSelectedAt(0, true);
        }
    }

    public SelectMode getSelectMode() {
        return this.selectMode;
    }

    public boolean hasSelection() {
        return !this.selectedMap.isEmpty();
    }

    /**
     * Called in registration order; addOnSelectChangeListener keeps each listener at most once.
     */
    public final void notifyListeners(Object obj, boolean selected) {
        for (OnSelectChangeListener listener : (List<OnSelectChangeListener>) this.selectListeners) {
            listener.onSelectChanged(obj, selected);
        }
    }

    public final void notifySelected(Object obj) {
        if (obj == null) {
            return;
        }
        notifyListeners(obj, true);
    }

    public final void notifyDeselected(Object obj) {
        if (obj == null) {
            return;
        }
        notifyListeners(obj, false);
    }

    /**
     * The item leaves the mirror list before the selection is adjusted, so any reselect at
     * position 0 picks from the remaining items.
     */
    public void removeItem(Object obj) {
        this.items.remove(obj);
        if (isSelected(obj)) {
            switch (getSelectMode()) {
                case SINGLE:
                case SINGLE_MUST_ONE:
                    clearSelection();
                    break;
                case MULTIPLE:
                    setItemSelected(obj, false);
                    break;
                // The key is removed directly because setItemSelected would refuse to drop the
                // last selected item; if the set is now empty, position 0 is selected.
                case MULTIPLE_MUST_ONE:
                    this.selectedMap.remove(obj);
                    notifyDeselected(obj);
                    if (this.selectedMap.isEmpty()) {
                        setSelectedAt(0, true);
                        break;
                    }
                    break;
                default:
                    return;
            }
        }
    }

    /**
     * Re-adding an already selected object keeps a single key but still sends another select
     * event.
     */
    public final void addSelected(Object obj) {
        this.selectedMap.put(obj, "");
        notifySelected(obj);
    }

    /**
     * Every existing key, including obj itself if already selected, is removed and reported as
     * deselected before obj is put back and reported as selected.
     */
    public final void selectSingle(Object obj) {
        Iterator it = this.selectedMap.keySet().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            it.remove();
            notifyDeselected(next);
        }
        this.selectedMap.clear();
        this.selectedMap.put(obj, "");
        notifySelected(obj);
    }

    /**
     * Replaces the mirror list and drops all selection without sending deselect events. Must-one
     * modes then select position 0: in SINGLE_MUST_ONE, setting [a, b] selects a, and listeners
     * see one select event.
     */
    public void setItems(List list) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        this.items.addAll(list);
        this.selectedMap.clear();
        if (getSelectMode().isMustOneType()) {
            setSelectedAt(0, true);
        }
    }
}
