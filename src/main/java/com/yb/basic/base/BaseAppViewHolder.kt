/*
 * Base RecyclerView holder that creates its ViewBinding lazily on first access to binding and
 * looks up strings through the item view's context.
 */
package com.yb.basic.base

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.yb.basic.util.ViewBindingUtil
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder

/**
 * ViewHolder 基类<br/>
 */
abstract class BaseAppViewHolder<T, R : ViewBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
) : BaseRecyclerViewHolder<T>(parent, layoutResId) {

    fun getString(@StringRes resId: Int, vararg arg: Any): String {
        return itemView.context.getString(resId, *arg)
    }

    /**
     * Empty by default, so subclasses need not override it.
     */
    override fun onInit() {

    }

    /**
     * Created on the first read of binding, not in the constructor.
     */
    private val _binding: R by lazy {
        ViewBindingUtil.createViewHolderBinding<R>(this)
    }

    val binding: R
        get() = _binding
}
