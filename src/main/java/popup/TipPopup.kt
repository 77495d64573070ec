/*
 * Non-focusable popup showing one line of tip text; showAt places it at the window centre and
 * posts its own dismissal on the decor view.
 */
package popup

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.yb.common.databinding.PopupCommonTipBinding

/**
 * A tip over the screen (popup_common_tip) that hides itself after a while, e.g. the reward tip
 * shown while a reward video plays.
 */
class TipPopup(context: Context, content: CharSequence) : PopupWindow(context) {

    private val binding = PopupCommonTipBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The tip takes no touches or keys from the screen under it.
        isFocusable = false
        isTouchable = false
        binding.tvTipContent.text = content
    }

    /** Shows the tip centred on the activity's window, [offsetY] pixels down, for [hideDelayTime] ms. */
    fun showAt(context: Context, offsetY: Int = 0, hideDelayTime: Long = 3000L) {
        // The context must be an Activity, since only its window gives the decor view to anchor
        // to.
        val decorView = (context as Activity).window.decorView
        showAtLocation(decorView, Gravity.CENTER, 0, offsetY)
        // The check skips dismiss when the tip was already closed before the delay ran out.
        decorView.postDelayed({ if (isShowing) dismiss() }, hideDelayTime)
    }
}
