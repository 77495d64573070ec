/*
 * Caches one fragment per tab class in the activity's FragmentManager and switches tabs by hiding
 * the shown fragment and showing the chosen one, creating and adding it on first use. The
 * constructor registers the switcher as a lifecycle observer, so onDestroy unregisters it and
 * removes every cached fragment. saveState writes the current index and each created fragment
 * keyed by its class simpleName. restoreState reads the index back and refills the cache by
 * finding fragments under that same simpleName tag, which switchFragment uses when adding them.
 */
package com.yb.common.util

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.yb.basic.util.FeatureToggle

/**
 * 挂载在Activity上的Tab切换实现类
 */
internal class ActivityTabSwitcher(
    activity: FragmentActivity,
    /** 要展示的fragmentContainerView的id */
    override val containerId: Int,
    /** 要切换的tab fragment的所有class */
    vararg clazz: Class<out Fragment>
) : ITabFragmentSwitcher {


    /** 要切换的tab fragment的所有class */
    private val tabClasses: List<Class<out Fragment>> = clazz.toList()

    override val fragmentManager: FragmentManager = activity.supportFragmentManager

    /** fragment的缓存，下标与tabClasses一一对应 */
    override val fragments: Array<Fragment?> = arrayOfNulls<Fragment>(clazz.size)

    /** 当前正展示的Tab所在的下标 */
    override var currentIndex: Int = 0

    /** 当前正展示的Tab对应的Fragment */
    private var currentFragment: Fragment? = null


    /**
     * Registration here means onDestroy runs without the activity calling it.
     */
    init {
        if (FeatureToggle.enabled) {
            Log.d(TAG, "ActivityTabSwitcher()>>>activity=${activity.javaClass.simpleName}, clazz=${clazz.contentToString()}")
        }

        // 注册observer，自动感知Activity生命周期
        // 进入onDestroy时自动removeAllAllowingStateLoss
        activity.lifecycle.addObserver(this)
    }

    override fun restoreState(bundle: Bundle?) {
        if (bundle == null) return
        // getInt returns 0 when the key is absent, so a bundle without it restores the first tab.
        this.currentIndex = bundle.getInt(KEY_CURRENT_INDEX)
        if (FeatureToggle.enabled) {
            Log.d(TAG, "onCreate()>>>currentIndex from saveInstanceState is [${bundle.containsKey(KEY_CURRENT_INDEX)}]")
        }
        // 遍历所有fragment，如果在fragmentManager里面找到，就存入缓存，否则说明还没创建
        tabClasses.forEachIndexed { index, fragment ->
            fragmentManager.findFragmentByTag(fragment.simpleName)?.also {
                fragments[index] = it
            }
        }
    }

    override fun saveState(outState: Bundle) {
        if (FeatureToggle.enabled) {
            Log.d(TAG, "onSaveInstanceState()>>>currentIndex is [$currentIndex]")
        }
        outState.putInt(KEY_CURRENT_INDEX, currentIndex)
        fragments.forEachIndexed { index, fragment ->
            fragment?.also {
                fragmentManager.putFragment(outState, tabClasses[index].simpleName, it)
            }
        }
    }

    /** 提供当前正展示的Fragment */
    override var fragment: Fragment?
        get() = currentFragment
        set(value) {
            currentFragment = value
        }

    override fun switchFragment(index: Int): Fragment? {
        if (FeatureToggle.enabled) {
            Log.i(TAG, "switchFragment()>>>index is [$index]")
        }
        // An out-of-range index returns null and leaves currentIndex and the shown fragment
        // unchanged, e.g. index 3 with three tabs.
        val i = index.takeIf { tabClasses.isNotEmpty() && it in tabClasses.indices } ?: return null

        // 记录index
        currentIndex = i
        val transaction = fragmentManager.beginTransaction()
        // 如果当前已经有显示过其他fragment，就隐藏它
        currentFragment?.also {
            transaction.hide(it)
        }
        // 取出要展示的fragment
        val currentFragment = fragments[i] ?: synchronized(ActivityTabSwitcher::class) {
            tabClasses[i].getDeclaredConstructor().newInstance().also {
                fragments[i] = it
                if (!it.isAdded) {
                    // The simpleName tag is what restoreState searches for; the fragment is added
                    // hidden and then shown in the same transaction below.
                    transaction.add(containerId, it, tabClasses[i].simpleName).hide(it)
                }
            }
        }
        // 显示，并记录
        transaction.show(currentFragment).commitAllowingStateLoss()
        this.currentFragment = currentFragment

        return currentFragment
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (FeatureToggle.enabled) {
            Log.e(TAG, "onDestroy()>>>owner is [${owner.javaClass.simpleName}]")
        }
        // 释放observer
        owner.lifecycle.removeObserver(this)
        // 清除所有fragment
        val transaction = fragmentManager.beginTransaction()
        fragments.forEach { fragment ->
            fragment?.also {
                transaction.remove(it)
            }
        }
        transaction.commitAllowingStateLoss()
        // Clearing the cache makes any later switch build fresh fragments.
        fragments.fill(null)
    }
}
