/*
 * Base ConstraintLayout that creates its ViewBinding while it is being constructed and exposes it
 * typed as T.
 */
package com.yb.basic.base

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.yb.basic.util.ViewBindingUtil

/**
 * 类 View 基类<br/>
 */
open class BaseAppView<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private val viewBinding: ViewBinding = ViewBindingUtil.createViewBinding(this)

    /**
     * Only stops observing; this view does not add itself as an observer, so the caller must
     * attach it to a lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    @Suppress("UNCHECKED_CAST")
    val binding: T get() {
        return viewBinding as T
    }
}
