/*
 * One synchronous call that shows a prompt over the given FragmentActivity.
 */
package com.yb.common.interfaces;

import androidx.fragment.app.FragmentActivity;

/**
 * 权限弹框展示接口
 */
public interface PermissionTipShower {

    void showPermissionTip(FragmentActivity activity);
}
