/*
 * Binds one navigation tab's icon and title, and copies the adapter's current selection onto both
 * views' selected state.
 */
package com.yb.common.view

import android.view.ViewGroup
import com.yb.basic.base.BaseAppViewHolder
import com.yb.common.R
import com.yb.common.databinding.ItemBottomNavigationBinding

internal class NavigationViewHolder(parent: ViewGroup)
    : BaseAppViewHolder<BottomNavigationItem, ItemBottomNavigationBinding>(parent, R.layout.item_bottom_navigation) {

    override fun onBindData(item: BottomNavigationItem, position: Int) = binding.run {
        ivTabIcon.setImageResource(item.iconResId)
        tvTabTitle.text = item.title
    }

    override fun onItemSelectChanged(item: BottomNavigationItem, position: Int) = binding.run {
        // The state is read back from the select manager, so the same code handles both selecting
        // and deselecting an item.
        val selected = adapter.getSelectManager().isSelected(item)
        ivTabIcon.isSelected = selected
        tvTabTitle.isSelected = selected
    }
}
