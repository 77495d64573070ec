/*
 * Shows cash-withdrawal tasks in a dialog list and reports the tapped task back to the caller. The
 * constructor's task list is loaded into a lazily created adapter in initData, and initView
 * attaches that adapter to the recycler view. Each row shows the reward, its title, a state label
 * and a progress bar. Tapping a row's icon passes its task to onTaskClick and closes the dialog.
 */
package com.yb.answer.dialog

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import com.yb.answer.R
import com.yb.answer.bean.CashTaskVo
import com.yb.answer.databinding.DialogCashTaskBinding
import com.yb.answer.databinding.ItemCashTaskListBinding
import com.yb.basic.base.BaseAppDialog
import com.yb.basic.base.BaseAppViewHolder
import com.yb.common.interfaces.UserServiceLocator
import com.misano.lib.ktx.text.setSpanForText
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder

/**
 * Besides filling the list, tasks is read by every row to find the first unreceived task.
 */
class CashTaskDialog(
    context: Context,
    private val tasks: List<CashTaskVo>,
    private val onTaskClick: (CashTaskVo) -> Unit
) : BaseAppDialog<DialogCashTaskBinding>(context) {

    override fun initData() {
        adapter.dataSource.setDataList(tasks)
    }

    override fun initListener() {
        binding.ivClose.setOnThrottledClickListener {
            dismiss()
        }
    }

    override fun initView() {
        binding.rvContent.setAdapter(adapter)
    }

    /**
     * Created on first access, so initData and initView share the same adapter whichever runs
     * first.
     */
    private val adapter by lazy { TaskAdapter() }

    private inner class TaskAdapter : BaseRecyclerAdapter<CashTaskVo>() {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CashTaskVo> {
            return ViewHolder(parent)
        }
    }

    private inner class ViewHolder(parent: ViewGroup) :
        BaseAppViewHolder<CashTaskVo, ItemCashTaskListBinding>(parent, R.layout.item_cash_task_list) {
        override fun onBindData(
            item: CashTaskVo,
            position: Int
        ) {
            //领取金额
            binding.tvRewardNum.text = "${item.rewardCash}元"
            //设置任务标题
            binding.tvTitle.text = getString(R.string.cash_task_item_title, item.requireRightAnswer)
            //未领取时可点击
            binding.ivOperation.isEnabled = !item.isReceived
            //提现图标
            binding.ivOperation.isSelected = item.isAvailable
            //当前是否可领取
            binding.tvOperation.text = if (item.isReceived) {
                getString(R.string.cash_task_item_operation_complete)
            } else if (item.isAvailable) {
                getString(R.string.cash_task_item_operation_available)
            } else {
                getString(R.string.cash_task_item_operation_todo)
            }
            binding.pbProgress.max = item.requireRightAnswer
            // Reset on every bind because row views are recycled and could otherwise keep another
            // task's progress.
            binding.pbProgress.progress = 0
            //只有第一个未领取的任务显示当前进度
            if (tasks.firstOrNull { !it.isReceived } == item) {
                binding.pbProgress.progress = UserServiceLocator.userService.rightAnswerCount
            }
            // Reads progress back from the bar, which Android clamps to max, so a count of 15 with
            // max 10 shows 10/10 with the 10 in red.
            binding.tvProgress.text =
                "${binding.pbProgress.progress}/${binding.pbProgress.max}".setSpanForText(
                    ForegroundColorSpan(Color.parseColor("#EA0000")),
                    "${binding.pbProgress.progress}"
                )
            // The icon is disabled for received tasks, so only unreceived ones reach the callback,
            // and the dialog closes even when the callback does nothing.
            binding.ivOperation.setOnThrottledClickListener {
                this@CashTaskDialog.onTaskClick(item)
                dismiss()
            }
        }
    }

}
