/*
 * Shows a full-width tip dialog that cannot be cancelled. Its close button only dismisses it,
 * while its action button opens the system details settings page for this app's package and then
 * dismisses. The content comes from a lazily inflated view binding that is attached in onCreate,
 * together with both throttled click handlers.
 */
package com.yb.red.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.ComponentDialog
import app.util.AppUtils
import com.yb.red.R
import com.yb.red.databinding.DialogPermissionTipBinding
import com.misano.lib.ktx.widget.setOnThrottledClickListener

class PermissionTipDialog(context: Context) :
    ComponentDialog(context, R.style.BaseDialogStyle) {

    val binding by lazy {
        DialogPermissionTipBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the user has to press one of
        // its two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        setContentView(binding.root)
        binding.ivClose.setOnThrottledClickListener {
            dismiss()
        }
        binding.ivOperation.setOnThrottledClickListener {
            jumpToSettings()
        }
    }

    /**
     * 跳转到应用的系统设置页面
     */
    private fun jumpToSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        // A package-scheme URI carrying this app's package name makes the details-settings intent
        // open this app's own page rather than a general list.
        val uri = Uri.fromParts(
            "package", AppUtils.getAppPackageName(), null
        )
        intent.setData(uri)
        context.startActivity(intent)
        dismiss()
    }

}
