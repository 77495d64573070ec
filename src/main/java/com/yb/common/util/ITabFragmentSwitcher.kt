/*
 * Describes a tab switcher that shows one fragment of a fixed array in a container and tracks the
 * selected index across state saves. As a lifecycle observer, it can also follow its host's
 * lifecycle.
 */
package com.yb.common.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Tab 切换接口 (the Kotlin form of ITabFragmentSwitcher.java, which lost the members that its
 * implementation ActivityTabSwitcher overrides and reads; the .java copy stays out of the build)
 */
interface ITabFragmentSwitcher : DefaultLifecycleObserver {
    val containerId: Int
    val fragmentManager: FragmentManager
    val fragments: Array<Fragment?>
    var currentIndex: Int
    var fragment: Fragment?
    fun restoreState(bundle: Bundle?)
    fun saveState(outState: Bundle)
    /**
     * The returned fragment may be null, like the entries of fragments.
     */
    fun switchFragment(index: Int): Fragment?
}

// The log tag and saved-state key its implementation reads.
internal const val TAG = "TabFragmentSwitcher"
internal const val KEY_CURRENT_INDEX = "KEY_CURRENT_INDEX"

