/*
 * Contract for the list behind an adapter: reads by index, replacement, appending and removal,
 * with listeners told of each change.
 */
package contract;

import java.util.List;

/**
 * An adapter's list of items; every change is reported to the DataChangeListeners.
 */
public interface ConfigDataSource {
    List getDataList();

    void setDataList(List items);

    Object getItem(int index);

    boolean remove(Object item);

    void addDataChangeListener(DataChangeListener listener);

    boolean addAll(List items);

    int indexOf(Object item);

    int size();

    /**
     * The inserted and removed callbacks carry the list position where the change happened.
     */
    interface DataChangeListener {
        void onItemsInserted(int position, List items);

        /** The whole list was replaced. */
        void onDataSet(List items);

        void onItemRemoved(int position, Object item);
    }
}
