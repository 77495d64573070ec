package com.yb.common.util;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Tab 切换接口
 */
public interface ITabFragmentSwitcher extends DefaultLifecycleObserver {}
