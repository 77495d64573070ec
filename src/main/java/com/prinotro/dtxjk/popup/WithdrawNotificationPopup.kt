/*
 * Shows a full-width, top-anchored banner announcing a withdrawal, filled with a nickname, an
 * avatar, a time and an optional amount. show slides it in and posts the popup itself as a
 * Runnable that starts the upward exit after 2800 ms. Touches on the shadow view are sorted into a
 * tap or a swipe, and a swipe exits in the matching direction. Each exit path runs a 300 ms
 * translate animation and then calls dismiss. The dismiss listener cancels the pending Runnable
 * and fires the dismiss callback once.
 */
package com.prinotro.dtxjk.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import coil.load
import com.prinotro.dtxjk.databinding.PopupWithdrawNotificationBinding
import com.yb.basic.R
import com.misano.lib.ktx.animation.startTranslateAnim
import com.misano.library.utils.HandlerUtils
import resources.format2String
import resources.toAmount
import kotlin.math.abs

class WithdrawNotificationPopup(
    context: Context,
    nickname: String,
    avatar: String,
    time: String,
    amount: Int = 0
) : PopupWindow(context), Runnable, View.OnTouchListener {

    /**
     * The binding is inflated without a parent, so the layout params are set by hand below before
     * the root becomes the content view.
     */
    private val binding = PopupWithdrawNotificationBinding.inflate(LayoutInflater.from(context))

    private var dismissCallback: (() -> Unit)? = null

    companion object {}

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        contentView = binding.root
        // The banner is not focusable, so the window behind it keeps focus. It stays touchable so
        // swipes can reach the shadow view.
        isFocusable = false
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.tvNickname.text = nickname

        // The default avatar covers both loading and failure. A loaded image is cropped to fill
        // the view, while the fallback icon is fitted inside.
        binding.ivHeadAvatar.load(avatar) {
            placeholder(R.drawable.icon_default_avatar)
            error(R.drawable.icon_default_avatar)
            listener(
                onSuccess = { _, _ ->
                    binding.ivHeadAvatar.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                },
                onError = { _, _ ->
                    binding.ivHeadAvatar.scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE
                }
            )
        }

        binding.tvTime.text = time

        // An amount of zero or less leaves tvAmount untouched and uses the default description.
        if (amount > 0) {
            // The amount is divided by 100, so 1234 becomes 12.34f, then formatted with two
            // decimals. The same string fills both texts.
            val amountStr = (amount / 100f).format2String(2).toAmount()
            binding.tvAmount.text = com.yb.basic.util.ResourceUtil.getString(com.prinotro.dtxjk.R.string.withdraw_notification_amount, amountStr)
            binding.tvDesc.text = com.yb.basic.util.ResourceUtil.getString(com.prinotro.dtxjk.R.string.withdraw_notification_description, amountStr)
        } else {
            binding.tvDesc.text = com.yb.basic.util.ResourceUtil.getString(com.prinotro.dtxjk.R.string.withdraw_notification_description_default)
        }

        // Only the shadow view gets the gesture listener, so touches elsewhere on the banner are
        // not classified.
        binding.viewShadow.setOnTouchListener(this)

        // This runs on every dismiss, including one from outside. Removing the Runnable stops a
        // later timed exit on a closed popup, and clearing the callback makes it fire at most
        // once.
        setOnDismissListener {
            HandlerUtils.getMainHandler().removeCallbacks(this)
            dismissCallback?.invoke()
            dismissCallback = null
        }
    }

    /**
     * This replaces any earlier callback and returns this so it can be chained onto construction.
     */
    fun setDismissCallback(callback: () -> Unit): WithdrawNotificationPopup {
        dismissCallback = callback
        return this
    }

    fun show(anchorView: View) {
        // The anchor view only supplies the window to attach to. Gravity.TOP with offsets 0,0 pins
        // the banner to the top edge.
        showAtLocation(anchorView, Gravity.TOP, 0, 0)
        // The banner enters by sliding in Y from -2f to 0f, the reverse of direction 2 in
        // startExitAnim.
        binding.root.startTranslateAnim(0f, 0f, -2f, 0f, 300L)
        HandlerUtils.getMainHandler().postDelayed(this, 2800L)
    }

    // direction: 1 = slide out left, 2 = slide out up, 3 = slide out right
    fun startExitAnim(direction: Int) {
        // Unknown directions return before the timer is cancelled, so the timed exit still happens
        // later.
        var toXValue = 0f
        var toYValue = 0f
        when (direction) {
            1 -> {
                toXValue = -1f
                toYValue = 0f
            }
            2 -> {
                toXValue = 0f
                toYValue = -2f
            }
            3 -> {
                toXValue = 1f
                toYValue = 0f
            }
            else -> return
        }

        // Cancelling the timer keeps run from starting a second exit while this one animates.
        HandlerUtils.getMainHandler().removeCallbacks(this)
        // Hiding the shadow view stops further touches from starting another exit during the
        // animation.
        binding.viewShadow.visibility = View.GONE
        binding.root.startTranslateAnim(0f, toXValue, 0f, toYValue, 300L, onAnimationEnd = { dismiss() })
    }

    /**
     * The down position and down time are recorded on ACTION_DOWN and compared on ACTION_UP.
     */
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.x
                downY = motionEvent.y
                downTime = SystemClock.elapsedRealtime()
            }
            MotionEvent.ACTION_UP -> {
                val touchX = motionEvent.x
                val touchY = motionEvent.y
                val time = SystemClock.elapsedRealtime() - downTime
                // A tap is movement of at most 50 px on both axes within 200 ms. For example,
                // moving 30 px in 150 ms clicks the view.
                if (abs(touchX - downX) <= 50f && abs(touchY - downY) <= 50f && time <= 200L) {
                    view.performClick()
                    return true
                }
                val distanceX = touchX - downX
                val distanceY = touchY - downY
                if (com.yb.basic.util.FeatureToggle.enabled) {
                    Log.d("LogInstance", "distanceX=$distanceX , distanceY=$distanceY")
                }
                when {
                    // A mostly vertical swipe exits only upward. dx 20, dy -80 exits up, while dy
                    // +80 is consumed and ignored.
                    abs(distanceX) < 50f && abs(distanceY) >= 50f -> {
                        if (distanceY > 0f) return true
                        startExitAnim(2)
                    }
                    // A mostly horizontal swipe picks its side: dx 120, dy 10 exits right, and dx
                    // -120 exits left. A diagonal of 50 px or more on both axes, or a small slow
                    // movement, matches nothing and leaves the banner to the timer.
                    abs(distanceX) >= 50f && abs(distanceY) < 50f -> {
                        if (distanceX > 0f) {
                            startExitAnim(3)
                        } else {
                            startExitAnim(1)
                        }
                    }
                }
            }
        }
        // Every action is consumed, including moves, so the shadow view keeps receiving the whole
        // gesture.
        return true
    }

    /**
     * This is called by the timer posted in show.
     */
    override fun run() {
        startExitAnim(2)
    }
}
