/*
 * Shows an exit confirmation dialog whose options are a single-select list of
 * ExitConfirmOptionEnum values. Callers drive it through ISuperRedExitConfirmDialog: they register
 * a callback, fill the list with showOptions, and show or hide it with guarded calls. Tapping an
 * option row selects it, and selecting enables the confirm button. Confirm passes the selected
 * option to the callback and then dismisses. The inner adapter and view holder share the dialog's
 * binding and select manager.
 */
package com.prinotro.dtxjk.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.DialogSuperRedExitConfirmBinding
import com.prinotro.dtxjk.databinding.ItemSuperRedExitConfirmOptionBinding
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.base.BaseAppViewHolder
import com.yb.basic.ktx.notifySelectChanged
import com.yb.basic.ktx.selectItem
import com.yb.red.constant.ExitConfirmOptionEnum
import com.yb.red.interfaces.ISuperRedExitConfirmDialog
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.callback.SelectManager
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder
import config.ApiConfig
import contract.ItemClickListener

/**
 * 超级红包退出确认弹框
 */
class SuperRedExitConfirmDialog(
    context: Context,
) : BaseAppDialog<DialogSuperRedExitConfirmBinding>(context, isCanCloseOnTouchOutside = ApiConfig.getInstance().canCloseOnTouchOutside()), ISuperRedExitConfirmDialog {

    /**
     * The adapter is created on first use; as an inner class it can reach the dialog's binding to
     * enable the confirm button.
     */
    private val adapter by lazy {
        OptionAdapter()
    }

    /**
     * Stays null until setExitConfirmListener is called, and confirm does nothing while it is
     * null.
     */
    private var callback: ((option: ExitConfirmOptionEnum) -> Unit)? = null

    override fun initView() {
        binding.rvContent.adapter = adapter
        // Starts disabled unless showOptions preselected an option, so confirm cannot fire before
        // an option is chosen; the select callback in OptionAdapter enables it.
        binding.ivOperation.isEnabled = adapter.getSelectManager().selectedItem != null
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.run {
            ivClose.setOnThrottledClickListener {
                dismiss()
            }
            ivOperation.setOnThrottledClickListener {
                // With no callback registered the click is ignored and the dialog stays open.
                val callback = callback ?: return@setOnThrottledClickListener
                // With no option selected the click is also ignored, so the dialog never closes
                // through confirm without a choice.
                val option = adapter.getSelectManager().selectedItem as? ExitConfirmOptionEnum ?: return@setOnThrottledClickListener
                callback.invoke(option)
                dismiss()
            }
        }
    }

    override fun setExitConfirmListener(callback: (option: ExitConfirmOptionEnum) -> Unit) {
        this.callback = callback
    }

    override fun dismissDialog() {
        // Checking isShowing keeps repeated hide calls harmless.
        if (isShowing) dismiss()
    }

    override fun showDialog() {
        // Checking isShowing keeps repeated show calls from showing the dialog twice.
        if (!isShowing) show()
    }

    override fun showOptions(
        optionsList: List<ExitConfirmOptionEnum>,
        selectedOption: ExitConfirmOptionEnum?
    ) {
        // Replaces the whole list, then applies the preselected option when one is given.
        adapter.getDataSource().setDataList(optionsList)
        if (selectedOption != null) adapter.getSelectManager().selectItem(selectedOption)
    }

    inner class OptionAdapter : BaseRecyclerAdapter<ExitConfirmOptionEnum>() {
        override fun onCreateItemViewHolder(root: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ExitConfirmOptionEnum> {
            return ViewHolder(root)
        }
        init {
            getSelectManager().apply {
                // Single selection mode, so only one option can be chosen.
                setSelectMode(SelectManager.SelectMode.SINGLE)
                addOnSelectChangeListener { option, selected ->
                    notifySelectChanged(option)
                    // Selecting enables confirm, but a deselection never disables it again.
                    if (selected) binding.ivOperation.isEnabled = true
                }
            }
            getClickHelper().addListener(object : ItemClickListener {
                // Taps on the row itself are ignored; only child clicks select an option.
                override fun onClick(view: View) = Unit
                override fun onChildClick(view: View, option: Any?, position: Int) {
                    getSelectManager().selectItem(option)
                }
            })
        }
    }

    inner class ViewHolder(root: ViewGroup) : BaseAppViewHolder<ExitConfirmOptionEnum, ItemSuperRedExitConfirmOptionBinding>(root, R.layout.item_super_red_exit_confirm_option) {

        override fun onBindData(bean: ExitConfirmOptionEnum, position: Int) {
            // The when is exhaustive over the enum, so a new option constant needs a matching
            // string branch before this compiles.
            val strRes = when (bean) {
                ExitConfirmOptionEnum.CANCEL -> R.string.exit_confirm_option_cancel
                ExitConfirmOptionEnum.CHANGE -> R.string.exit_confirm_option_change
                ExitConfirmOptionEnum.EXIT -> R.string.exit_confirm_option_exit
            }
            binding.tvOptionContent.text = getString(strRes)
        }

        override fun onItemSelectChanged(bean: ExitConfirmOptionEnum, position: Int) {
            // The check icon is read from the select manager rather than from the changed item, so
            // it reflects the current selection.
            binding.ivCheckIcon.isSelected = adapter.getSelectManager().isSelected(bean)
        }
    }
}
