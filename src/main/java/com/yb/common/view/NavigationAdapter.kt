package com.yb.common.view

import android.view.ViewGroup
import com.yb.basic.ktx.notifySelectChanged
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.callback.SelectManager

/**
 * Single-select adapter: clicking a tab selects it, and each select change rebinds only the
 * affected item.
 */
internal class NavigationAdapter: BaseRecyclerAdapter() {

    init {
        // SINGLE mode makes selecting one tab deselect the previous one, which then also gets a
        // select-change notification.
        selectManager.setSelectMode(SelectManager.SelectMode.SINGLE)
        selectManager
            .setOnItemSelectListener { item, selected ->
                notifySelectChanged<BottomNavigationItem>(item)
            }
        callbackHolder
            .addOnItemClickListener<BottomNavigationItem> { _, item, _ ->
                selectManager.setSelectedItem(item, true)
            }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int)
        : NavigationViewHolder {
        return NavigationViewHolder(parent)
    }
}
