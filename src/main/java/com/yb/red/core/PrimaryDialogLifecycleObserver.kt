/*
 * When its owner is destroyed, it unregisters itself, clears the stored video task dialog, and
 * removes SuperRedSdk as an app status change listener.
 */
package com.yb.red.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.misano.library.utils.AppStateMonitor

internal class PrimaryDialogLifecycleObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        SuperRedSdk.setVideoTaskDialog(null)
        AppStateMonitor.getInstance().removeOnAppStatusChangedListener(SuperRedSdk)
    }
}
