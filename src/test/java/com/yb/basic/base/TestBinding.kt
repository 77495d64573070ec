/*
 * Supplies test doubles for the base package. TestBinding builds its view tree in code and offers
 * the two static inflate forms that generated bindings have. EventRecorder collects bus events for
 * later checks.
 */
package com.yb.basic.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.yb.basic.R

/** A binding shaped like a generated one: a frame holding an ivBack view. */
class TestBinding(private val root: FrameLayout) : ViewBinding {
    val ivBack: View = root.findViewById<View>(R.id.ivBack)!!

    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TestBinding {
            val root = FrameLayout(inflater.context)
            // The fixed 100-by-100 size gives the root real layout params whatever parent it
            // joins.
            root.layoutParams = FrameLayout.LayoutParams(100, 100)
            root.addView(View(inflater.context).apply { id = R.id.ivBack })
            // Attaching needs a parent, so a null parent with attachToParent true throws.
            if (attachToParent) parent!!.addView(root)
            return TestBinding(root)
        }
    }
}

/** Records every BaseEvent posted on the bus. */
class EventRecorder {
    val events = mutableListOf<BaseEvent<*>>()

    /**
     * EventBus matches subscribers by parameter type, and with its default event inheritance every
     * subclass of BaseEvent arrives here.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: BaseEvent<*>) {
        events += event
    }
}
