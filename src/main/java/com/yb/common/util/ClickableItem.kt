package com.yb.common.util

import android.view.View
import item.BaseItem

/**
 * List item pairing a label and icon resource with a click action.
 */
class ClickableItem(
    val labelRes: Int,
    val iconRes: Int,
    val onClick: (View?) -> Unit,
) : BaseItem<BaseItem.ViewHolder>()
