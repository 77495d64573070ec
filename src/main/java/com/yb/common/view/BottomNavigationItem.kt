/*
 * Holds one bottom navigation tab: its tab value, icon drawable and optional title.
 */
package com.yb.common.view

import androidx.annotation.DrawableRes
import com.yb.common.constant.NavigationTabEnum

data class BottomNavigationItem(
    val tab: NavigationTabEnum, @DrawableRes val iconResId: Int, val title: String?
)
