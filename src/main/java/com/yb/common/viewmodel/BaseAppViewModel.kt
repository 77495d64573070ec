/*
 * Base view model that gives subclasses the Application, a class-name tag and formatted resource
 * strings, and unregisters itself from its owner's lifecycle on destroy.
 */
package com.yb.common.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class BaseAppViewModel(app: Application): AndroidViewModel(app), DefaultLifecycleObserver {
    val TAG = javaClass.simpleName

    val app get() = getApplication<Application>()

    fun formatString(resId: Int, vararg formatArgs: Any): String {
        return app.getString(resId, *formatArgs)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removing the observer here stops further callbacks from a destroyed owner.
        owner.lifecycle.removeObserver(this)
    }
}
