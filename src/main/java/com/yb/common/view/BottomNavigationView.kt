/*
 * Shows a row of tabs in a RecyclerView and reports which tab is chosen. Items go into
 * NavigationAdapter, whose single-select manager drives both the highlight and the callback stored
 * here. Call setDefaultIndex before addItems, because addItems selects that index right away. A
 * callback set afterwards through setOnNavigationSelected is fired at once for whatever tab is
 * already selected.
 */
package com.yb.common.view

import android.content.Context
import android.util.AttributeSet
import com.yb.basic.base.BaseAppView
import com.yb.basic.ktx.selectItem
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.databinding.ViewBottomNavigationBinding
import com.misano.lib.ktx.widget.getGridLayoutManager

class BottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAppView<ViewBottomNavigationBinding>(context, attrs, defStyleAttr) {

    private val items: MutableList<BottomNavigationItem> = mutableListOf()

    private val adapter = NavigationAdapter().apply {
        // 导航 item 选中时，在此统一回调
        getSelectManager()
            .addOnSelectChangeListener { item, selected ->
                if (selected) {
                    item as BottomNavigationItem
                    // The position comes from an equality lookup in the adapter data, so two equal
                    // items would both report the first one's index.
                    navigationSelectedCallback?.invoke(item, dataSource.indexOf(item))
                }
            }
    }

    private var navigationSelectedCallback: ((BottomNavigationItem, Int) -> Unit)? = null

    private var defaultIndex = 0

    init {
        binding.rvNavigation.adapter = adapter
    }

    fun addItems(vararg navigationItems: BottomNavigationItem): BottomNavigationView {
        items.addAll(navigationItems)
        // The span count follows the item count, e.g. four items give four spans. Nothing is set
        // when the RecyclerView has no grid layout manager.
        binding.rvNavigation.getGridLayoutManager()?.spanCount = items.size
        adapter.dataSource.setDataList(items)
        // The selection is reset to defaultIndex each time items are added, so a later
        // setDefaultIndex call changes nothing until the next addItems.
        adapter.getSelectManager().setSelectedAt(defaultIndex, true)
        return this
    }

    fun setDefaultIndex(index: Int): BottomNavigationView {
        defaultIndex = index
        return this
    }

    fun setOnNavigationSelected(
        block: (BottomNavigationItem, position: Int) -> Unit
    ): BottomNavigationView {
        navigationSelectedCallback = block
        // 处理初始选择的情况
        (adapter.getSelectManager().selectedItem as BottomNavigationItem?)?.let { init ->
            block.invoke(init, adapter.dataSource.indexOf(init))
        }
        return this
    }

    /**
     * Read this only after an item is selected, because the getter casts the selected item to a
     * non-null BottomNavigationItem.
     */
    var currentTab: NavigationTabEnum
        set(value) {
            val items = adapter.dataSource.dataList as List<BottomNavigationItem>
            // A tab with no matching item leaves the current selection unchanged.
            val item = items.firstOrNull { it.tab == value } ?: return
            adapter.getSelectManager().selectItem(item)
        }
        get() = (adapter.getSelectManager().selectedItem as BottomNavigationItem).tab
}
