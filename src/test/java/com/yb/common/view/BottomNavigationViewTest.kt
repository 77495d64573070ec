/*
 * Checks that BottomNavigationView keeps one selected tab at a time. The default index is reported
 * as soon as the listener is set, assigning currentTab selects and reports that tab, and a click
 * on a list row does the same. Each report is recorded as a tab-to-position pair.
 */
package com.yb.common.view

import androidx.recyclerview.widget.RecyclerView
import com.yb.common.R
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BottomNavigationViewTest {
    @Test
    fun oneTabSelectedAtATimeAndReported() {
        val nav = BottomNavigationView(RuntimeEnvironment.getApplication())
        val tabs = NavigationTabEnum.entries.take(3).map { BottomNavigationItem(it, R.drawable.icon_loading_ball, it.name) }
        val reported = mutableListOf<Pair<NavigationTabEnum, Int>>()
        nav.setDefaultIndex(1).addItems(*tabs.toTypedArray())
            .setOnNavigationSelected { item, position -> reported += item.tab to position }
        assertEquals(listOf(tabs[1].tab to 1), reported)   // the initial tab is reported at once
        assertEquals(tabs[1].tab, nav.currentTab)

        nav.currentTab = tabs[2].tab
        assertEquals(tabs[2].tab to 2, reported.last())
        assertEquals(tabs[2].tab, nav.currentTab)

        // a click on a tab selects it
        val list = nav.findViewById<RecyclerView>(R.id.rvNavigation)!!
        // The RecyclerView needs a measure and layout pass before it has child views that can be
        // clicked; the idle then lets any posted layout work finish.
        list.measure(0, 0); list.layout(0, 0, 600, 100)
        idle()
        list.getChildAt(0).performClick()
        assertEquals(tabs[0].tab, nav.currentTab)
        // Three reports in all: the default tab, the currentTab assignment and the click on row 0.
        assertTrue(reported.size == 3)
    }
}
