/*
 * Shows a full-width confirmation dialog that only its two buttons are meant to close; each button
 * runs the caller's positive or negative action and then dismisses. The view binding is inflated
 * lazily, on first use in onCreate.
 */
package com.yb.adx.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import com.yb.adx.R
import com.yb.adx.databinding.DialogComplianceConfirmBinding

class ComplianceConfirmDialog(
    context: Context,
    private val positiveAction: () -> Unit,
    private val negativeAction: () -> Unit
) : ComponentDialog(context, R.style.DialogStyle) {

    private val bindingLazy = lazy {
        DialogComplianceConfirmBinding.inflate(layoutInflater)
    }

    private val binding by bindingLazy

    fun onNegativeClicked(v: View) {
        negativeAction()
        // The action runs before dismiss, so it executes while the dialog is still showing.
        dismiss()
    }

    fun onPositiveClicked(v: View) {
        positiveAction()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back press and outside taps cannot close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.tvCancel.setOnClickListener(::onNegativeClicked)
        binding.tvConfirm.setOnClickListener(::onPositiveClicked)
    }
}
