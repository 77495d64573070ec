/*
 * Tests BaseRecyclerAdapter's selection manager, click helper and extra view types inside a real
 * RecyclerView. The Options adapter logs selection changes and clicks into log, so each test
 * checks the exact sequence of events. show() measures and lays out a 500 by 1000 list so the
 * child views exist and can be clicked. The selection mode decides how many items may be selected
 * and what happens on deselect, removal or a mode change.
 */
package com.misano.library.adapter

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misano.library.adapter.callback.SelectManager.SelectMode
import com.misano.library.adapter.viewholder.HeaderViewHolder
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder
import contract.ItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val log = mutableListOf<String>()

    /**
     * Declared inner so the listeners can write to the test's log. The mode is set before the
     * listeners are added, and each view holder shows its item's selection through isSelected.
     */
    inner class Options(mode: SelectMode) : BaseRecyclerAdapter<String>() {
        init {
            getSelectManager().setSelectMode(mode)
            getSelectManager().addOnSelectChangeListener { item, selected -> log += "$item $selected" }
            getClickHelper().addListener(object : ItemClickListener {
                override fun onClick(view: View) { log += "empty clicked" }
                override fun onChildClick(view: View, item: Any?, position: Int) { log += "clicked $item $position" }
            })
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<String> =
            object : BaseRecyclerViewHolder<String>(TextView(parent.context)) {
                override fun onBindData(item: String?, position: Int) { (itemView as TextView).text = item }
                override fun onItemSelectChanged(item: String?, position: Int) {
                    // Asks the manager for the state, so the view follows the selection kept
                    // there.
                    itemView.isSelected = getSelectManager().isSelected(item)
                }
            }
    }

    /**
     * Measure and layout with exact sizes make the adapter create and bind the visible rows, so
     * getChildAt returns real item views.
     */
    private fun show(adapter: RecyclerView.Adapter<*>) = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        layout(0, 0, 500, 1000)
    }

    @Test
    fun singleMustOneSelectionFollowsClicksAndRemovals() {
        val adapter = Options(SelectMode.SINGLE_MUST_ONE)
        adapter.dataSource.setDataList(mutableListOf("a", "b", "c"))
        val list = show(adapter)
        // In SINGLE_MUST_ONE the first item is selected as soon as the list has data, which is
        // logged as a true.
        assertEquals(listOf("a true"), log)
        assertTrue(list.getChildAt(0).isSelected)

        list.getChildAt(1).performClick()
        // The click reaches only the click listener. Selection changes through the explicit call,
        // which first deselects a and then selects b.
        adapter.getSelectManager().setItemSelected("b", true)
        assertEquals(listOf("a true", "clicked b 1", "a false", "b true"), log)
        assertEquals("b", adapter.getSelectManager().selectedItem)

        // the one selected item cannot be deselected, and removing it selects the first
        adapter.getSelectManager().setItemSelected("b", false)
        // Both new entries, b false then a true, therefore come from the removal.
        adapter.dataSource.remove("b")
        assertEquals(listOf("a true", "clicked b 1", "a false", "b true", "b false", "a true"), log)
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun multipleSelectionKeepsSeveralAndRejectsSelectedItem() {
        val adapter = Options(SelectMode.MULTIPLE)
        adapter.dataSource.setDataList(mutableListOf("a", "b"))
        adapter.getSelectManager().setSelectedAt(0, true)
        adapter.getSelectManager().setSelectedAt(1, true)
        assertTrue(adapter.getSelectManager().isSelected("a") && adapter.getSelectManager().isSelected("b"))
        try {
            // In MULTIPLE mode selectedItem throws rather than picking one of several selected
            // items.
            adapter.getSelectManager().selectedItem
            throw AssertionError("expected UnsupportedOperationException")
        } catch (expected: UnsupportedOperationException) {
        }
        // Switching to NONE clears the existing selection.
        adapter.getSelectManager().setSelectMode(SelectMode.NONE)
        assertFalse(adapter.getSelectManager().isSelected("a"))
    }

    @Test
    fun emptyViewAndHeadersShiftThePositions() {
        val adapter = Options(SelectMode.NONE)
        adapter.setEmptyView(View(context))
        // With no data the empty view stands in as the single item, with its own view type.
        // Clicking it reaches onClick instead of onChildClick.
        assertEquals(1, adapter.itemCount)
        assertEquals(adapter.emptyViewType, adapter.getItemViewType(0))
        show(adapter).getChildAt(0).performClick()
        assertEquals(listOf("empty clicked"), log)

        adapter.headerHolders = mutableListOf(HeaderViewHolder<Any>(View(context)))
        adapter.dataSource.setDataList(mutableListOf("a", "b"))
        // The empty view no longer counts once data exists: one header plus two rows gives 3. Data
        // shifts down by one, so position 0 is the header with no item and position 2 is data
        // index 1, which is b.
        assertEquals(3, adapter.itemCount)
        assertEquals(adapter.headerViewType, adapter.getItemViewType(0))
        assertEquals(null, adapter.getItem(0))
        assertEquals("b", adapter.getItem(2))
        assertEquals(1, adapter.getDataPosition(2))
    }
}
