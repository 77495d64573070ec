/*
 * Maps each bottom tab of the main screen to its navigation item and to the fragment class it
 * shows; the two functions are looked up separately, with the tab as the key.
 */
package navigation

import androidx.fragment.app.Fragment
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.fragment.MineTabFragment
import com.yb.answer.fragment.AnswerTabFragment
import com.yb.answer.fragment.TaskTabFragment
import com.yb.basic.util.ResourceUtil
import com.yb.common.constant.NavigationTabEnum
import com.yb.common.view.BottomNavigationItem
import com.yb.withdraw.fragment.WithdrawTabFragment

/**
 * The main screen's bottom tabs: for each tab its navigation item (icon and title) and the class of
 * the fragment it shows.
 */
object NavigationTabFactory {

    /**
     * The when covers every tab with no else, so a new tab breaks the build until both mappings
     * have a branch. All tabs share one icon selector, and titles are read from resources on each
     * call.
     */
    fun itemOf(tab: NavigationTabEnum): BottomNavigationItem = when (tab) {
        NavigationTabEnum.MINE -> BottomNavigationItem(tab, R.drawable.selector_main_tab_icon, ResourceUtil.getString(R.string.main_tab_mine))
        NavigationTabEnum.ANSWER -> BottomNavigationItem(tab, R.drawable.selector_main_tab_icon, ResourceUtil.getString(R.string.main_tab_answer))
        NavigationTabEnum.TASK -> BottomNavigationItem(tab, R.drawable.selector_main_tab_icon, ResourceUtil.getString(R.string.main_tab_task))
        NavigationTabEnum.WITHDRAW -> BottomNavigationItem(tab, R.drawable.selector_main_tab_icon, ResourceUtil.getString(R.string.main_tab_withdraw))
    }

    fun fragmentOf(tab: NavigationTabEnum): Class<out Fragment> = when (tab) {
        NavigationTabEnum.MINE -> MineTabFragment::class.java
        NavigationTabEnum.ANSWER -> AnswerTabFragment::class.java
        NavigationTabEnum.TASK -> TaskTabFragment::class.java
        NavigationTabEnum.WITHDRAW -> WithdrawTabFragment::class.java
    }
}
