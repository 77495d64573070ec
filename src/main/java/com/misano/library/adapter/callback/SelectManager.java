/*
 * Items can be selected by object or by adapter position, each change is reported to listeners
 * with the item and its new state, and the SelectMode decides how many may be selected.
 */
package com.misano.library.adapter.callback;

/**
 * Selection of an adapter's items under a SelectMode.
 */
public interface SelectManager {

    enum SelectMode {
        /**
         * NONE is neither single nor must-one; SINGLE_MUST_ONE is both, MULTIPLE neither,
         * MULTIPLE_MUST_ONE only must-one.
         */
        NONE, SINGLE, SINGLE_MUST_ONE, MULTIPLE, MULTIPLE_MUST_ONE;

        /** At most one item is selected. */
        public boolean isSingleType() {
            return this == SINGLE || this == SINGLE_MUST_ONE;
        }

        /** At least one item stays selected while there are items. */
        public boolean isMustOneType() {
            return this == SINGLE_MUST_ONE || this == MULTIPLE_MUST_ONE;
        }
    }

    interface OnSelectChangeListener {
        void onSelectChanged(Object item, boolean selected);
    }

    boolean isSelected(Object item);

    Object getSelectedItem();

    void addOnSelectChangeListener(OnSelectChangeListener listener);

    void setSelectedAt(int position, boolean selected);

    void setItemSelected(Object item, boolean selected);

    void setSelectMode(SelectMode selectMode);
}
