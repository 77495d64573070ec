/*
 * Shared base for activities that use a ViewBinding, lock portrait orientation and run a fixed
 * setup sequence in onCreate. onCreate injects the background library, optionally registers with
 * EventBus and applies the immersive calls, and sets the binding root as content. It then calls
 * handleIntent, initData, initBackClickListener, initViews, initView and initListener in that
 * order. Back presses and the ivBack view both route through finishIfAllowed, which finishes only
 * when isFinishOnBackEnabled is true. onDestroy cancels the stored job and unregisters from
 * EventBus, and onResume calls onFirstResume once per instance.
 */
package com.yb.basic.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.noober.background.BackgroundLibrary
import com.yb.basic.event.ActivityDispatchKeyEvent
import com.yb.basic.event.ActivityDispatchTouchEvent
import com.yb.basic.util.FeatureToggle
import com.yb.basic.util.ViewBindingUtil
import kotlinx.coroutines.Job
import l5.h_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of all activities of App
 */
abstract class BaseAppActivity<T : ViewBinding> : AppCompatActivity() {

    /**
     * ViewBindingUtil creates this binding from the activity the first time it is accessed;
     * binding2, binding and mBinding all return this same instance.
     */
    @Suppress("UNCHECKED_CAST")
    private val bindingLazy by lazy { ViewBindingUtil.createActivityBinding(this) as T }
    val binding2 get() = bindingLazy
    val binding get() = bindingLazy
    val mBinding get() = bindingLazy

    /**
     * When true, onCreate registers and onDestroy unregisters, and onMessageEvent then receives
     * sticky BaseEvent posts on the main thread.
     */
    open val isEventBusEnabled = false
    open fun isLightStatusBar() = false
    open val keepScreenOn = false
    open val useDefaultSetting = false
    open val isImmersiveEnabled = true // Whether immersive status bar is enabled

    @Suppress("MemberVisibilityCanBePrivate")
    val activity: BaseAppActivity<T> get() = this
    open val isFinishOnBackEnabled = true // Whether finish() is allowed when back button is clicked
    val logTag: String = javaClass.simpleName
    private var initialized = false

    /**
     * Holds at most one coroutine job. cancelJob cancels it and clears the field, and onDestroy
     * calls cancelJob, so a job stored here is cancelled when the activity is destroyed.
     */
    var job: Job? = null
    fun cancelJob() {
        job?.cancel()
        job = null
    }

    companion object {
        @JvmStatic
        fun cancelJobOf(activity: BaseAppActivity<*>) {
            activity.cancelJob()
        }
    }

    open fun handleIntent(intent: Intent) {}

    open fun finishIfAllowed() {
        if (isFinishOnBackEnabled) finish()
    }

    abstract fun initData()
    open fun initViews() {}
    open fun initView() {}
    open fun initListener() {}
    open fun onFirstResume() {}

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        BaseEventUtil.post(ActivityDispatchKeyEvent())  // 分發事件給全局
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        BaseEventUtil.post(ActivityDispatchTouchEvent()) // 分發事件給全局
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BackgroundLibrary.inject(this)
        super.onCreate(savedInstanceState)
        if (FeatureToggle.enabled) Log.d(logTag, "onCreate()")

        if (isEventBusEnabled) EventBus.getDefault().register(this)

        if (isImmersiveEnabled) { // Immersive Status Bar if its enabled
            h_2.n(this)
            h_2.m(this, isLightStatusBar())
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 強制使用豎屏
        if (keepScreenOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(binding2.root) // 取出root view

        // Order matters here: the intent is read first, then initData, then initBackClickListener,
        // then initViews, initView and initListener. At that point the views from binding2 exist,
        // so ivBack can be found.
        handleIntent(intent)

        initData()
        initBackClickListener()
        initViews()
        initView()
        initListener()

        // Registered with this activity as the lifecycle owner, so the system back action calls
        // finishIfAllowed instead of finishing directly; when isFinishOnBackEnabled is false, back
        // does nothing here.
        onBackPressedDispatcher.addCallback(activity) {
            finishIfAllowed()
        }
    }

//region Override LifeCycle functions of Activity
    override fun onDestroy() {
        super.onDestroy()
        if (FeatureToggle.enabled) Log.e(logTag, "onDestroy()")
        cancelJob()
        if (isEventBusEnabled) EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        if (FeatureToggle.enabled) Log.w(logTag, "onPause()")
    }

    override fun onResume() {
        super.onResume()
        if (FeatureToggle.enabled) Log.i(logTag, "onResume()")
        // initialized becomes true on the first resume, so onFirstResume runs once per activity
        // instance even though onResume repeats.
        if (!initialized) {
            initialized = true
            onFirstResume()
        }
    }
//endregion

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onMessageEvent(event: BaseEvent<*>) {}

}
