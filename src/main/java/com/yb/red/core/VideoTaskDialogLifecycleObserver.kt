/*
 * When its owner is destroyed, it unregisters itself and clears the stored video task dialog in
 * SuperRedSdk.
 */
package com.yb.red.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class VideoTaskDialogLifecycleObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        SuperRedSdk.setVideoTaskDialog(null)
    }
}
