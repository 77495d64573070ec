/*
 * Adapter helpers that find an item's position by equality in dataSource.dataList and notify a
 * partial rebind, using PAYLOAD_SELECT_CHANGED for selection changes.
 */
package com.yb.basic.ktx

import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.callback.SelectManager

/**
 * 扩展方法
 */
fun <T> BaseRecyclerAdapter<T>.notifyItemWithPayload(item: Any?, payload: Any?) {
    notifyItemChanged(dataSource.dataList.indexOf(item), payload)
}

fun <T> BaseRecyclerAdapter<T>.notifySelectChanged(item: Any?) {
    notifyItemWithPayload(item, "PAYLOAD_SELECT_CHANGED")
}

fun SelectManager.selectItem(item: Any?) {
    setItemSelected(item, true)
}
