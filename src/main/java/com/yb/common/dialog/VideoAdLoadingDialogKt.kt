/*
 * Keeps one shared video-ad loading dialog. A repeat call updates the stored dialog's cancelable
 * flag and shows it if hidden; otherwise a new dialog is created and shown, and its dismiss
 * callback clears the field.
 */
@file:JvmName("VideoAdLoadingDialogKt")

package com.yb.common.dialog

import android.content.Context

private var currentDialog: VideoAdLoadingDialog? = null

fun showVideoAdLoading(context: Context, cancelable: Boolean = false) {
    currentDialog?.let {
        it.setCancelableFlag(cancelable)
        if (!it.isShowing) {
            it.show()
        }
    } ?: run {
        synchronized(VideoAdLoadingDialog::class){
            VideoAdLoadingDialog(
                context,
                cancelable
            ).apply {
                // Stored before show() so that a call arriving during showing reuses this
                // instance.
                currentDialog = this
                registerDialogCallback(onDialogDismiss = {
                    currentDialog = null
                })
            }.show()
        }
    }
}

fun dismissVideoAdLoading() {
    currentDialog?.let {
        if (it.isShowing) {
            it.dismiss()
        }
    }
    // Cleared whether or not the dialog was showing.
    currentDialog = null
}
