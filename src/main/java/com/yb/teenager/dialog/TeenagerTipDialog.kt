/*
 * Shows a tip whose text has the app name filled in. The close icon only dismisses, while the
 * operation icon runs the caller's action and then dismisses.
 */
package com.yb.teenager.dialog

import android.content.Context
import com.yb.basic.base.BaseAppDialog
import com.yb.teenager.R
import com.yb.teenager.databinding.DialogTeenagerTipBinding
import com.misano.lib.ktx.widget.setOnThrottledClickListener

class TeenagerTipDialog(context: Context, private val action: () -> Unit) :
    BaseAppDialog<DialogTeenagerTipBinding>(context) {

    override val widthRatio: Float = 0.8693333f

    override fun initData() {
        mBinding.tvContent.text = getString(R.string.teenager_tip_content, getString(R.string.app_name))
    }

    override fun initView() {

    }

    override fun initListener() {
        mBinding.ivClose.setOnThrottledClickListener {
            dismiss()
        }
        // The action runs before dismiss, so it still executes while the dialog is showing.
        mBinding.ivOperation.setOnThrottledClickListener {
            action()
            dismiss()
        }
    }
}
