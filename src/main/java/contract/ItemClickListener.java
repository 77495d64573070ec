/*
 * Callbacks for taps in a list: one on its empty view, one on an item.
 */
package contract;

import android.view.View;

public interface ItemClickListener {
    /** A click on the empty view. */
    void onClick(View view);

    /** A click on the item at a data position. */
    void onChildClick(View view, Object item, int position);
}
