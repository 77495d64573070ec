/*
 * List item holding icon and label resources plus a Context-scoped click action.
 */
package com.yb.common.util

import android.content.Context
import android.view.View
import item.BaseItem

class ClickableItem(
    val iconRes: Int,
    val labelRes: Int,
    val onClick: Context.(View?) -> Unit,
) : BaseItem<BaseItem.ViewHolder>()
