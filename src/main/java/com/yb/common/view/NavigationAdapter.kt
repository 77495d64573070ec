/*
 * Adapter for the bottom navigation list, with its select manager set to single selection. A child
 * click inside an item marks that item selected. Each selection change is then passed to
 * notifySelectChanged so the affected item can be redrawn.
 */
package com.yb.common.view

import android.view.View
import android.view.ViewGroup
import contract.ItemClickListener
import com.yb.basic.ktx.notifySelectChanged
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.callback.SelectManager

internal class NavigationAdapter: BaseRecyclerAdapter<BottomNavigationItem>() {

    init {
        getSelectManager().setSelectMode(SelectManager.SelectMode.SINGLE)
        getSelectManager()
            .addOnSelectChangeListener { item, selected ->
                notifySelectChanged(item)
            }
        getClickHelper()
            .addListener(object : ItemClickListener {
                // Only child clicks change the selection; a plain onClick does nothing.
                override fun onClick(view: View) {}
                override fun onChildClick(view: View, item: Any?, position: Int) {
                getSelectManager().setItemSelected(item, true)
            }
            })
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int)
        : NavigationViewHolder {
        return NavigationViewHolder(parent)
    }
}
