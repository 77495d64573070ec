/*
 * A white, raised title bar with a back icon, a title and an optional text action. The title and
 * action text come from XML attributes and can be changed later through titleName and extraFunc. A
 * back click asks the hosting activity to finish through finishIfAllowed, but only when the
 * context is a BaseAppActivity. Any other context ignores the click, and action clicks go to
 * onClickExtraFunction.
 */
package com.yb.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.BaseAppView
import com.yb.common.R
import com.yb.common.databinding.ViewTitleBarBinding
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import resources.dpToPx

/**
 * 自定义标题栏
 */
class TitleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseAppView<ViewTitleBarBinding>(context, attrs, defStyleAttr) {

    /**
     * Defaults to doing nothing. It can be replaced at any time, because the click listener reads
     * it only when a click happens.
     */
    var onClickExtraFunction: (View) -> Unit = {}

    var titleName: CharSequence
        get() = binding.tvTitleName.text
        set(value) {
            binding.tvTitleName.text = value
        }

    var extraFunc: CharSequence
        get() = binding.tvExtraFunc.text
        set(value) {
            binding.tvExtraFunc.text = value
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TitleBarView).run {
            // An attribute left unset gives a null string here, which leaves the text empty.
            binding.tvTitleName.text = getString(R.styleable.TitleBarView_titleName)
            binding.tvExtraFunc.text = getString(R.styleable.TitleBarView_extraFunc)
            recycle()
        }
        setBackgroundColor(Color.WHITE)
        // The elevation is given in dp and converted to pixels for the current screen density.
        elevation = dpToPx(10)
        // 返回
        binding.ivBack.setOnThrottledClickListener {
            (context as? BaseAppActivity<*>)?.finishIfAllowed()
        }
        // 额外功能
        binding.tvExtraFunc.setOnThrottledClickListener {
            onClickExtraFunction.invoke(it)
        }
    }
}
