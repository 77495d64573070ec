/*
 * Keeps at most one shared LoadingDialog in a file-level field. showLoading returns a visible
 * instance unchanged, reconfigures and re-shows a hidden one, or builds a new one whose dismiss
 * callback clears the field. dismissLoading closes the dialog and forgets it.
 */
@file:JvmName("LoadingDialogKt")

package com.yb.common.dialog

import android.content.Context
import androidx.annotation.DrawableRes
import com.yb.basic.R

private var currentDialog: LoadingDialog? = null

/**
 * 显示加载弹窗
 *
 * @param iconRes 图标资源
 * @param content 加载内容
 * @param cancelable 是否可以手动关闭
 */
fun showLoading(
    context: Context,
    @DrawableRes iconRes: Int = com.yb.common.R.drawable.icon_loading_ball,
    content: String = context.getString(R.string.common_loading),
    cancelable: Boolean = false
): LoadingDialog {

    currentDialog?.let {
        // When the dialog is already visible, the new arguments are ignored. For example, a second
        // call with different content keeps the old text.
        if (it.isShowing) {
            return it
        } else {
            it.setIconRes(iconRes)
            it.setContent(content)
            it.setCancelable(cancelable)
            it.setCanceledOnTouchOutside(cancelable)
        }
    } ?: run {
        // The lock guards only the creation of a new dialog.
        synchronized(LoadingDialog::class.java) {
            var dialog = LoadingDialog(
                context = context,
                iconRes,
                content,
                cancelable
            )
            // Clearing the field on dismiss makes the next call build a fresh dialog instead of
            // reusing a closed one.
            dialog.registerDialogCallback(onDialogDismiss = {
                currentDialog = null
            })
            currentDialog = dialog
        }
    }

    if (!currentDialog!!.isShowing) {
        currentDialog!!.show()
    }
    return currentDialog!!
}

/**
 * 取消加载弹窗
 */
fun dismissLoading() {
    try {
        currentDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    } catch (e: Exception) {
    }
    // The field is reset even if dismiss threw, because the exception is swallowed above.
    currentDialog = null
}
