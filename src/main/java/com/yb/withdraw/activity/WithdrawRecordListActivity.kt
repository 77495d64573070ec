/*
 * Shows withdraw records as a paged list with pull-to-refresh and load-more. The view model's
 * record pager is bound to the adapter and supplies the records. The activity only asks the pager
 * to refresh, on first resume or on pull, and to load on load-more. A coroutine watches the
 * pager's flow. Each time a request stops loading, it closes the spinner that matches the pager's
 * current count.
 */
package com.yb.withdraw.activity

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.BaseAppViewHolder
import com.yb.withdraw.R
import com.yb.withdraw.bean.WithdrawRecordVo
import com.yb.withdraw.databinding.ActivityWithdrawRecordListBinding
import com.yb.withdraw.databinding.ItemWithdrawRecordListBinding
import com.yb.withdraw.databinding.LayoutWithdrawRecordEmptyBinding
import com.yb.withdraw.viewmodel.WithdrawViewModel
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder
import kotlinx.coroutines.launch
import resources.AmountFormatter

@Router(path = "withdraw/record-list")
class WithdrawRecordListActivity : BaseAppActivity<ActivityWithdrawRecordListBinding>() {

    private val viewModel by viewModels<WithdrawViewModel>()

    inner class ViewHolder(parent: ViewGroup) :
        BaseAppViewHolder<WithdrawRecordVo, ItemWithdrawRecordListBinding>(
            parent,
            R.layout.item_withdraw_record_list
        ) {

        // The amount is divided by 100f before formatting, so a withdrawAmount of 1250 reaches
        // AmountFormatter as 12.5.
        override fun onBindData(item: WithdrawRecordVo, position: Int) {
            binding.tvRecordTitle.text = item.withdrawName
            binding.tvRecordTime.text = item.createTime
            binding.tvRecordAmount.text =
                getString(R.string.withdraw_record_amount, AmountFormatter.format(item.withdrawAmount / 100f))
        }
    }

    inner class RecordAdapter : BaseRecyclerAdapter<WithdrawRecordVo>() {

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<WithdrawRecordVo> {
            return ViewHolder(parent)
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // The empty layout is inflated against the RecyclerView for its layout params but not
            // attached. It is then handed to the adapter as its empty view.
            setEmptyView(LayoutWithdrawRecordEmptyBinding.inflate(layoutInflater, recyclerView, false).root)
        }
    }

    /**
     * Lazy, so the one instance set on the RecyclerView is the same one bound to the pager in
     * initData.
     */
    private val adapter by lazy { RecordAdapter() }

    override fun isLightStatusBar(): Boolean = refreshEnabled

    private val refreshEnabled = true

    override fun onFirstResume() {
        viewModel.refreshWithdrawRecordList()
    }

    override fun initViews() {
        mBinding.srlRefresh.apply {
            setOnRefreshListener {
                viewModel.refreshWithdrawRecordList()
            }
            setOnLoadMoreListener {
                viewModel.loadWithdrawRecordList()
            }
        }

        // Collection is tied to the activity's lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            viewModel.recordPager.pagingFlow.collect { state ->
                if (!state.loading) {
                    // The first page ends the pull-to-refresh, later pages end the load-more.
                    if (viewModel.recordPager.count == 1) {
                        mBinding.srlRefresh.finishRefresh()
                    } else {
                        mBinding.srlRefresh.finishLoadMore()
                    }
                }
            }
        }
    }

    override fun initData() {
        mBinding.rvContent.adapter = adapter
        viewModel.recordPager.bindAdapter(adapter)
    }

}
