package selection

import com.misano.library.adapter.callback.SelectManager

/**
 * Selection over a fixed list of items (tab views or holders, matched by identity) under a
 * SelectManager mode; every change is told to the listeners.
 */
class TabSelectManager<T : Any> : SelectManager {
    private val items = mutableListOf<T>()
    private val selected = mutableListOf<T>()
    private var mode = SelectManager.SelectMode.SINGLE
    private val listeners = mutableListOf<(T, Boolean) -> Unit>()

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        selected.retainAll { s -> items.any { it === s } }
    }

    fun setOnSelectChanged(listener: (T, Boolean) -> Unit) {
        listeners += listener
    }

    fun setOnItemSelectListener(listener: (T, Boolean) -> Unit) = setOnSelectChanged(listener)

    fun getSelected(): T? = selected.firstOrNull()

    override fun isSelected(item: Any?): Boolean = selected.any { it === item }

    override fun getSelectedItem(): Any? = getSelected()

    override fun addOnSelectChangeListener(listener: SelectManager.OnSelectChangeListener) {
        listeners += { item, isSelected -> listener.onSelectChanged(item, isSelected) }
    }

    override fun setSelectedAt(position: Int, isSelected: Boolean) {
        items.getOrNull(position)?.let { setItemSelected(it, isSelected) }
    }

    override fun setItemSelected(item: Any?, isSelected: Boolean) {
        val target = items.firstOrNull { it === item } ?: return
        if (isSelected == isSelected(target)) return
        if (isSelected) {
            if (mode == SelectManager.SelectMode.NONE) return
            if (mode.isSingleType()) selected.toList().forEach { change(it, false) }
            change(target, true)
        } else if (!(mode.isMustOneType() && selected.size == 1)) {
            change(target, false)
        }
    }

    override fun setSelectMode(selectMode: SelectManager.SelectMode) {
        mode = selectMode
    }

    private fun change(item: T, isSelected: Boolean) {
        if (isSelected) selected += item else selected.removeAll { it === item }
        listeners.forEach { it(item, isSelected) }
    }
}
