/*
 * Implements ILoadingDialog by forwarding both calls to the shared video-ad loading helpers, so
 * showing and dismissing work on that same indicator.
 */
package com.prinotro.dtxjk.util

import android.app.Activity
import com.yb.common.dialog.dismissVideoAdLoading
import com.yb.common.dialog.showVideoAdLoading
import dialog.ILoadingDialog

class LoadingDialogHelper : ILoadingDialog {
    override fun dismissLoading() {
        dismissVideoAdLoading()
    }

    override fun showLoading(activity: Activity) {
        showVideoAdLoading(activity)
    }
}
