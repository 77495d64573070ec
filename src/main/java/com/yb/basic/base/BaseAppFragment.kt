/*
 * Base fragment that inflates a ViewBinding in onCreateView and drops it in onDestroyView, so
 * binding is valid only while the view exists. onViewCreated optionally registers with EventBus,
 * parses the arguments, and then calls initView, initListener and preInitData; initData waits for
 * the first onResume. A job started with startCrossDayUpdate is bound to the view lifecycle and
 * cancelled along with the view.
 */
package com.yb.basic.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.yb.basic.util.FeatureToggle
import com.yb.basic.util.ViewBindingUtil
import com.yb.basic.util.updateConfigWhenCrossDay
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类Fragment基类
 */
abstract class BaseAppFragment<T : ViewBinding> : Fragment() {

    val TAG: String = javaClass.simpleName

    private var _binding: T? = null

    /**
     * Read when registering in onViewCreated and again when unregistering in onDestroyView, so it
     * must return the same value for the whole life of a view.
     */
    open val isEventBusEnabled = false

    var crossDayUpdateJob: Job? = null

    /**
     * Throws IllegalStateException before onCreateView and after onDestroyView.
     */
    val binding: T
        get() = _binding ?: throw IllegalStateException("_binding为空，请检查是否初始化失败!!!")

    /**
     * 数据是否已初始化，默认否
     */
    var isDataInitialed = false

    abstract fun initView(view: View)

    abstract fun initListener()

    abstract fun initData()

    open fun preInitData() {

    }

    val fragment: BaseAppFragment<T>
        get() = this

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (FeatureToggle.enabled) {
            Log.d(TAG, "onCreateView()")
        }
        _binding = ViewBindingUtil.createFragmentBinding<T>(this, inflater, container)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (FeatureToggle.enabled) {
            Log.d(TAG, "onViewCreated()")
        }
        if (isEventBusEnabled) {
            EventBus.getDefault().register(this)
        }

        arguments?.let {
            parseArgument(bundle = it)
        }

        initView(view)

        initListener()

        preInitData()
    }

    open fun parseArgument(bundle: Bundle) {

    }

    override fun onResume() {
        super.onResume()
        if (FeatureToggle.enabled) {
            Log.i(TAG, "onResume()")
        }
        // The flag is not reset in onDestroyView, so initData runs once per fragment instance;
        // when the view is recreated from the back stack, only initView, initListener and
        // preInitData run again.
        if (false == isDataInitialed) {
            //如果数据没有初始化，则初始化数据
            isDataInitialed = true
            initData()
        }
    }

    override fun onPause() {
        super.onPause()
        if (FeatureToggle.enabled) {
            Log.w(TAG, "onPause()")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (FeatureToggle.enabled) {
            Log.e(TAG, "onDestroyView()")
        }
        // Cancelled before the binding is cleared, so the job stops together with the view.
        cancelCrossDayUpdate()
        if (isEventBusEnabled) {
            EventBus.getDefault().unregister(this)
        }
        _binding = null
    }

    /**
     * Uses viewLifecycleOwner, so call this only while the view exists; any earlier job is
     * cancelled first, which keeps at most one running.
     */
    fun startCrossDayUpdate(action: suspend () -> Unit) {
        cancelCrossDayUpdate()

        crossDayUpdateJob = viewLifecycleOwner.updateConfigWhenCrossDay(action)
    }

    fun cancelCrossDayUpdate() {
        crossDayUpdateJob?.cancel()
        crossDayUpdateJob = null
    }

    /**
     * 接收通知
     *
     * @param event [BaseEvent]
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onMessageEvent(event: BaseEvent<*>) {

    }
}
