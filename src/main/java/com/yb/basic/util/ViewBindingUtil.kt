/*
 * Builds a ViewBinding by reflection for activities, dialogs, fragments, custom views and view
 * holders. Each of these declares its binding class as a generic type argument of a superclass.
 * Every extension walks up the receiver's class chain and tries each concrete class argument of
 * each parameterized superclass. It calls that class's static inflate or bind method, returns the
 * first binding that succeeds, and throws IllegalStateException once the chain runs out.
 * ViewBindingUtil wraps these extensions as plain functions.
 */
package com.yb.basic.util

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.yb.basic.base.BaseAppView
import com.yb.basic.base.BaseAppViewHolder
import java.lang.reflect.ParameterizedType

/**
 * viewBinding扩展
 */
fun Activity.createActivityBinding(): ViewBinding {
    // type always holds the generic superclass of the class one level below clazz, so the first
    // pass reads the receiver's own extends clause. For example, a class declared as Screen :
    // Base<ScreenBinding> first yields Base<ScreenBinding>.
    var type = javaClass.genericSuperclass
    var clazz: Class<*>? = javaClass.superclass
    while (clazz != null) {
        // Only type arguments that are plain Class objects are tried. Type variables and nested
        // parameterized types fail the as? checks, so a base class that only forwards its own type
        // parameter contributes nothing, and the search moves up a level.
        type?.let {
            (it as? ParameterizedType)?.actualTypeArguments?.forEach {
                try {
                    (it as? Class<ViewBinding>)?.let {
                        // The cast is unchecked, so any class argument gets here. One without a
                        // static inflate(LayoutInflater) throws NoSuchMethodException, which is
                        // printed, and the next argument is tried. This return leaves the whole
                        // function because forEach and let are inline.
                        return it.getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java
                        )
                            .invoke(null, layoutInflater) as ViewBinding
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Moves one level up. Once clazz is Object, its generic superclass is null and clazz
        // becomes null, which ends the loop.
        type = clazz.genericSuperclass
        clazz = clazz.superclass
    }
    // Reached only when no type argument anywhere in the chain produced a binding.
    throw IllegalStateException("${javaClass.name}.ViewBinding对象创建失败")
}

fun Dialog.createDialogBinding(
    layoutInflater: LayoutInflater,
    container: ViewGroup,
    attachToParent: Boolean
): ViewBinding {
    var type = javaClass.genericSuperclass
    var clazz: Class<*>? = javaClass.superclass
    while (clazz != null) {
        type?.let {
            (it as? ParameterizedType)?.actualTypeArguments?.forEach {
                try {
                    (it as? Class<ViewBinding>)?.let {
                        // Uses the three-argument inflate, where Boolean::class.java is the
                        // primitive boolean of the generated signature. attachToParent decides
                        // whether the inflated root is added to container.
                        return it.getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        ).invoke(null, layoutInflater, container, attachToParent) as ViewBinding
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        type = clazz.genericSuperclass
        clazz = clazz.superclass
    }
    throw IllegalStateException("${javaClass.name}.initViewBinding(LayoutInflater, container, attachToParent)对象创建失败")
}

/**
 * Uses the same search as the dialog form, but container may be null and attaching defaults to
 * false, so the caller gets an unattached root.
 */
fun Fragment.createFragmentBinding(
    layoutInflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean = false
): ViewBinding {
    var type = javaClass.genericSuperclass
    var clazz: Class<*>? = javaClass.superclass
    while (clazz != null) {
        type?.let {
            (it as? ParameterizedType)?.actualTypeArguments?.forEach {
                try {
                    (it as? Class<ViewBinding>)?.let {
                        return it.getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        ).invoke(null, layoutInflater, container, attachToParent) as ViewBinding
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        type = clazz.genericSuperclass
        clazz = clazz.superclass
    }
    throw IllegalStateException("${javaClass.name}.initViewBinding对象创建失败")
}

fun BaseAppView<*>.createViewBinding(): ViewBinding {
    var type = javaClass.genericSuperclass
    var clazz: Class<*>? = javaClass.superclass
    while (clazz != null) {
        type?.let {
            (it as? ParameterizedType)?.actualTypeArguments?.forEach {
                try {
                    (it as? Class<ViewBinding>)?.let {
                        // The receiver is passed as parent with attach set to true, so the
                        // binding's root is added into this view. The receiver must be a ViewGroup
                        // at runtime; otherwise invoke throws IllegalArgumentException, which is
                        // caught like any other failure.
                        return it.getDeclaredMethod(
                            "inflate",
                            LayoutInflater::class.java,
                            ViewGroup::class.java,
                            Boolean::class.java
                        )
                            .invoke(null, LayoutInflater.from(context), this, true) as ViewBinding
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        type = clazz.genericSuperclass
        clazz = clazz.superclass
    }
    throw IllegalStateException("${javaClass.name}.initViewBinding对象创建失败")
}

fun BaseAppViewHolder<*, *>.createViewHolderBinding(): ViewBinding {
    var type = javaClass.genericSuperclass
    var clazz: Class<*>? = javaClass.superclass
    while (clazz != null) {
        type?.let {
            (it as? ParameterizedType)?.actualTypeArguments?.forEach {
                try {
                    (it as? Class<ViewBinding>)?.let {
                        // A view holder already has its itemView, so the static bind(View) maps
                        // the existing children instead of inflating a new layout.
                        return it.getDeclaredMethod("bind", View::class.java)
                            .invoke(null, itemView) as ViewBinding
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        type = clazz.genericSuperclass
        clazz = clazz.superclass
    }
    throw IllegalStateException("${javaClass.name}.ViewBinding对象创建失败")
}

/**
 * The form the base classes call: each takes the receiver of the function above as its first
 * argument and casts the binding to the caller's type.
 */
@Suppress("UNCHECKED_CAST")
object ViewBindingUtil {
    /**
     * The activity and custom-view forms return the plain ViewBinding. Only the other three forms
     * cast to T, and that cast is unchecked.
     */
    fun createActivityBinding(activity: Activity) = activity.createActivityBinding()
    fun <T : ViewBinding> createDialogBinding(dialog: Dialog, inflater: LayoutInflater, container: ViewGroup, attach: Boolean) =
        dialog.createDialogBinding(inflater, container, attach) as T
    fun <T : ViewBinding> createFragmentBinding(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?) =
        fragment.createFragmentBinding(inflater, container) as T
    fun createViewBinding(view: BaseAppView<*>) = view.createViewBinding()
    fun <T : ViewBinding> createViewHolderBinding(holder: BaseAppViewHolder<*, *>) = holder.createViewHolderBinding() as T
}
