/*
 * Base for full-screen dialogs. The subclass layout, given as a ViewBinding, sits inside a shared
 * wrapper that also holds a backdrop view, the content container and a banner ad container.
 * onCreate builds the wrapper, positions and sizes the content from gravity, dimAmount, widthRatio
 * and widthPercent, and then calls initView, initListener and initData in that order. Showing and
 * dismissing each post an event with the class name, keep an optional EventBus registration in
 * step, and relay to callbacks added through registerDialogCallback. When the host is a
 * ComponentActivity, the dialog also dismisses itself when that activity is destroyed.
 */
package com.yb.basic.base

import adloader.AdSdkProvider
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.util.AppUtils
import com.yb.basic.R
import com.yb.basic.databinding.LayoutDialogContainerBinding
import com.yb.basic.event.DialogDismissEvent
import com.yb.basic.event.DialogShownEvent
import com.yb.basic.util.FeatureToggle
import com.yb.basic.util.ViewBindingUtil
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.utils.ActivityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screen.ScreenUtils

/**
 * 窗口的基类
 */
abstract class BaseAppDialog<T : ViewBinding>(
    context: Context,
    style: Int = R.style.BaseDialogStyle,
    adUnitId: String? = null,
    cancelable: Boolean = true,
    // The names callers give: tag, adPosId and videoContainerName name the ad unit, theme the
    // style. useApiTimer and needRefreshAd are taken but nothing here reads them.
    tag: String? = null,
    adPosId: String? = null,
    videoContainerName: String? = null,
    theme: Int = style,
    private val isCanCloseOnTouchOutside: Boolean = cancelable,
    useApiTimer: Boolean = false,
    needRefreshAd: Boolean = true
) : ComponentDialog(context, theme), DefaultLifecycleObserver, DialogInterface.OnShowListener,
    DialogInterface.OnDismissListener {

    /**
     * Used only as the log tag; the constructor parameter of the same name is a different value
     * and only feeds adUnitId.
     */
    val tag: String = javaClass.simpleName

    /**
     * Inside this initializer, tag means the constructor parameter, not the class-name property.
     * The first non-null of adUnitId, tag, adPosId and videoContainerName becomes the ad unit;
     * when all four are null, no ad loads.
     */
    private val adUnitId: String? = adUnitId ?: tag ?: adPosId ?: videoContainerName

    /**
     * Nothing in this class sets it to true, so subclasses turn EventBus on by overriding
     * isEventBusEnabled.
     */
    private var eventBusEnabled = false

    private val wrapperBinding: LayoutDialogContainerBinding by lazy {
        LayoutDialogContainerBinding.inflate(layoutInflater)
    }

    /**
     * The content container is passed as parent without attaching; onCreate adds the root to it
     * itself.
     */
    private val _binding: T by lazy {
        ViewBindingUtil.createDialogBinding<T>(this, layoutInflater, wrapperBinding.flContentContainer, false)
    }

    /**
     * binding and mBinding return the same lazy instance, so the first read of either inflates the
     * subclass layout.
     */
    val binding: T
        get() = _binding
    val mBinding: T
        get() = _binding

    val dialog: BaseAppDialog<T>
        get() = this

    /**
     * Hands the dialog, its activity, the ad container and the resolved unit to the ad SDK, and
     * does nothing when no unit was resolved.
     */
    private fun loadAd() {
        if (adUnitId != null) {
            AdSdkProvider.get().showBannerAd(
                dialog,
                getActivity(),
                wrapperBinding.flAdContainer,
                adUnitId
            )
        }
    }

    // 未通过合规检查时读取
    open val items: List<Any>
        get() = emptyList()

    open fun isEventBusEnabled(): Boolean {
        return eventBusEnabled
    }

    /**
     * 窗体是否可取消
     */
    private var mCancelable: Boolean = cancelable

    // 设置弹窗居中
    open val gravity: Int = Gravity.CENTER

    // 非顶部、非底部时内容区域的垂直偏移比例
    open val dimAmount: Float = 0.35f

    // 内容区域宽度：WRAP_CONTENT 或 0 按屏幕宽度比例，MATCH_PARENT 铺满屏幕，不大于 1 的为屏幕宽度的比例，其余为固定宽度
    open val widthRatio: Float = ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()

    // 内容区域宽度占屏幕宽度的比例
    open val widthPercent: Float = 1.0f

    // 点击内容区域的回调
    open val onClickContentContainer: (View) -> Unit = {}

    fun getCancelable(): Boolean {
        return mCancelable
    }

    /**
     * Changes cancelability after creation. Unlike onCreate, touch-outside and the backdrop follow
     * the new value alone, without isCanCloseOnTouchOutside; calling this before show inflates the
     * wrapper early.
     */
    fun applyCancelable(cancelable: Boolean) {
        mCancelable = cancelable
        setCancelable(mCancelable)
        setCanceledOnTouchOutside(mCancelable)
        wrapperBinding.viewBackground.isEnabled = mCancelable
    }

    /**
     * Any exception from the platform dismiss is swallowed, so neither callers nor onDestroy see
     * an error from it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            //ignore
        }
    }

    /**
     * The activity behind the dialog's (theme-wrapped) context; falls back to the most recent
     * activity when there is none.
     */
    fun getActivity(): Activity {
        val activity = AppUtils.getActivity(context)
        return activity ?: ActivityUtils.getInstance().getLastActivity()
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }

    /**
     * Runs once, on the first show. For width, take a 1080 px screen: the default WRAP_CONTENT
     * with widthPercent 1.0 gives 1080, MATCH_PARENT gives 1080, widthRatio 0.8 gives 864, and
     * widthRatio 600 gives a fixed 600 px.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super<ComponentDialog>.onCreate(savedInstanceState)
        if (FeatureToggle.enabled) {
            Log.d(tag, "onCreate()>>>cancelable=$mCancelable")
        }
        if (isEventBusEnabled()) {
            // Registered here for the first show. onShow checks isRegistered before registering
            // again, because EventBus rejects a second registration of the same subscriber.
            EventBus.getDefault().register(this)
        }

        // The window fills the screen, so the wrapper's backdrop covers everything outside the
        // content and takes the outside taps.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        val flContentContainer = wrapperBinding.flContentContainer
        val contentBinding = binding
        val contentRoot = contentBinding.root
        // The cast relies on the root already carrying FrameLayout params from being inflated
        // against the container; the gravity then centres it there.
        val layoutParams = contentRoot.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        contentRoot.layoutParams = layoutParams
        //添加布局
        flContentContainer.addView(contentRoot)
        //设置根View
        setContentView(wrapperBinding.root)

        // 设置 Dialog 是否可取消
        setCancelable(mCancelable)
        // 设置是否可以通过触摸外部区域关闭（点击背景关闭）
        setCanceledOnTouchOutside(mCancelable && isCanCloseOnTouchOutside)

        // 修改 flContentContainer 的 LayoutParams
        val containerParams = wrapperBinding.flContentContainer.layoutParams
        (containerParams as? ConstraintLayout.LayoutParams)?.let { params ->
            // 设置内容区域的垂直偏移
            params.verticalBias = when (gravity) {
                // Only an exact Gravity.TOP or Gravity.BOTTOM matches. Any other value, combined
                // flags included, uses dimAmount as the bias; its default of 0.35 places the
                // content a little above centre.
                Gravity.TOP -> 0f  // 贴顶部
                Gravity.BOTTOM -> 1f  // 贴底部
                else -> dimAmount
            }
            //（根据 widthRatio） 设置内容区域宽度
            when (widthRatio) {
                //按屏幕宽度比例
                ViewGroup.LayoutParams.WRAP_CONTENT.toFloat() -> params.width = (ScreenUtils.getScreenWidth() * widthPercent).toInt()
                //铺满系（match_parent）
                ViewGroup.LayoutParams.MATCH_PARENT.toFloat() -> params.width = ScreenUtils.getScreenWidth()
                //按屏幕宽度比例
                0f -> params.width = (ScreenUtils.getScreenWidth() * widthPercent).toInt()
                //设置固定宽度：
                else -> params.width = if (widthRatio <= 1f) (ScreenUtils.getScreenWidth() * widthRatio).toInt() else widthRatio.toInt()
            }
            //应用更新后的参数：
            wrapperBinding.flContentContainer.layoutParams = params
        }

        // The observer is added only when the activity behind the (theme-wrapped) context is a
        // ComponentActivity; any other context gets no automatic dismiss on destroy.
        val activity = AppUtils.getActivity(context)
        if (activity is ComponentActivity) {
            activity.lifecycle.addObserver(this)
        }


        // These run after setContentView and sizing, so the views in binding are already in their
        // final container; initData runs later, after the ad request.
        initView()

        initListener()

        // The backdrop takes taps only when both cancelable and isCanCloseOnTouchOutside are true.
        // A tap calls dismiss, not cancel, so no cancel listener fires.
        wrapperBinding.viewBackground.isEnabled = mCancelable && isCanCloseOnTouchOutside
        wrapperBinding.viewBackground.setOnThrottledClickListener {
            dismiss()
        }
        wrapperBinding.flContentContainer.setOnThrottledClickListener {
            onClickContentContainer(it)
        }

        loadAd()
        initData()
        if (AdSdkProvider.isCompliant().not()) {
            items
        }

        // A caller who later sets its own show or dismiss listener replaces these, which stops the
        // posted events, the EventBus bookkeeping and the registered callbacks; add hooks through
        // registerDialogCallback instead.
        setOnShowListener(this)
        setOnDismissListener(this)
    }

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化监听器
     */
    abstract fun initListener()

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * Returns without showing when the context has no activity or the activity is finishing or
     * destroyed, and prints rather than throws any error from the platform show.
     */
    override fun show() {
        /**
         * 判断当前Activity是否销毁或者正在销毁
         */
        val activity = AppUtils.getActivity(context)
        if (null == activity || activity.isFinishing || activity.isDestroyed) {
            return
        }

        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when the observed activity is destroyed: it stops observing and closes the dialog if
     * it is still on screen.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        if (isShowing) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (FeatureToggle.enabled) {
            Log.e(tag, "onDismiss()")
        }

        BaseEventUtil.post(DialogDismissEvent(this.javaClass.name))

        // Unregisters on every dismiss; onShow registers again when the dialog is shown again.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }

        // Each callback fires on the first dismiss after it was added and is then removed, so
        // callbacks are one-shot; a dialog shown again needs them registered again.
        val iterator = callbacks.iterator()
        while (iterator.hasNext()) {
            iterator.next().onDialogDismiss(dialog)
            iterator.remove()
        }
    }

    private val callbacks = mutableListOf<DialogLifecycleListener>()

    /**
     * Both hooks default to no-ops, and the method returns this so the call can be chained before
     * show.
     */
    fun registerDialogCallback(
        onDialogShown: (dialog: DialogInterface) -> Unit = {},
        onDialogDismiss: (dialog: DialogInterface) -> Unit = {}
    ): BaseAppDialog<T> {
        callbacks.add(object : DialogLifecycleListener {
            override fun onDialogShow(dialog: DialogInterface) {
                onDialogShown(dialog)
            }

            override fun onDialogDismiss(dialog: DialogInterface) {
                onDialogDismiss(dialog)
            }

        })
        return this
    }

    /**
     * Registers with EventBus again after an earlier dismiss unregistered it, then notifies the
     * callbacks in the order they were added.
     */
    override fun onShow(dialog: DialogInterface) {
        if (FeatureToggle.enabled) {
            Log.i(tag, "onShow()")
        }
        BaseEventUtil.post(DialogShownEvent(this.javaClass.name))

        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        for (callback in callbacks) {
            callback.onDialogShow(dialog)
        }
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
