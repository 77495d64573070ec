/*
 * Holds the list of items behind an adapter and tells registered DataChangeListeners, such as
 * ItemSelectionManager, about each whole-list replacement, append and removal. Listeners are
 * called in registration order. They receive either a fresh copy of the affected items, or the
 * removed item with its former index. Reads go straight to the live list, and getDataList returns
 * that list itself.
 */
package app.adapter;

import com.misano.library.utils.CollectionUtils;

import contract.ConfigDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ListDataStore implements ConfigDataSource {

    /**
     * Replaced rather than cleared by setDataList, so a list obtained earlier from getDataList no
     * longer reflects the store afterwards.
     */
    public List items = new ArrayList();
    public final List listener = new ArrayList();

    public ListDataStore() {
    }

    @Override
    public List getDataList() {
        return this.items;
    }

    /**
     * An empty input is replaced by a new list. Otherwise the caller's list object is stored as
     * is, so later changes the caller makes to it show up here; listeners get a copy.
     */
    @Override
    public void setDataList(List items) {
        if (CollectionUtils.isEmpty(items)) {
            this.items = new ArrayList();
        } else {
            this.items = nonNullList(items);
        }
        List itemCopy = new ArrayList(this.items);
        ListIterator<DataChangeListener> iterator = getListenerIterator();
        while (iterator.hasNext()) {
            iterator.next().onDataSet(itemCopy);
        }
    }

    @Override
    public Object getItem(int index) {
        return CollectionUtils.getOrNull(this.items, index);
    }

    /**
     * The index is found first so listeners learn where the item was. Matching uses equals, so the
     * first equal element is removed. An absent item returns false without notifying anyone.
     */
    @Override
    public boolean remove(Object item) {
        if (CollectionUtils.isEmpty(this.items)) {
            return false;
        }
        int index = this.items.indexOf(item);
        if (index == -1) {
            return false;
        }
        boolean droped = this.items.remove(item);
        ListIterator<DataChangeListener> iterator = getListenerIterator();
        while (iterator.hasNext()) {
            iterator.next().onItemRemoved(index, item);
        }
        return droped;
    }

    @Override
    public void addDataChangeListener(DataChangeListener listener) {
        if (listener != null && !this.listener.contains(listener)) {
            this.listener.add(listener);
        }
    }

    /**
     * insertAtStart is the size before appending: adding two items to a list of three reports
     * position 3 with a copy of the two added items.
     */
    @Override
    public boolean addAll(List listToAdd) {
        if (CollectionUtils.isEmpty(listToAdd)) {
            return false;
        }
        List nonNull = nonNullList(listToAdd);
        int insertAtStart = size();
        boolean addAll = this.items.addAll(nonNull);
        List itemCopy = new ArrayList<>(nonNull);
        ListIterator<DataChangeListener> iterator = getListenerIterator();
        while (iterator.hasNext()) {
            iterator.next().onItemsInserted(insertAtStart, itemCopy);
        }
        return addAll;
    }

    public final ListIterator<DataChangeListener> getListenerIterator() {
        return this.listener.listIterator();
    }

    public final List nonNullList(List toAdd) {
        return toAdd == null ? new ArrayList<>() : toAdd;
    }

    @Override
    public int indexOf(Object item) {
        if (CollectionUtils.isEmpty(this.items)) {
            return -1;
        }
        return this.items.indexOf(item);
    }

    @Override
    public int size() {
        return CollectionUtils.size(this.items);
    }
}
