/*
 * Shows the user's invited friends as a paged list with pull-to-refresh, load-more, and a
 * per-friend reward button. Requests go to InviteFriendCore, and results come back through two
 * flows collected in initView. listFlow delivers page-numbered lists that replace or extend the
 * adapter data. updateFlow delivers single changed friends.
 */
package com.prinotro.dtxjk.activity

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import coil.load
import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.ActivityMyFriendListBinding
import com.prinotro.dtxjk.databinding.ItemMyFriendListBinding
import com.yb.basic.base.BaseAppActivity
import com.yb.basic.base.BaseAppViewHolder
import com.yb.common.bean.InviteFriendVo
import com.yb.common.util.InviteFriendCore
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder
import kotlinx.coroutines.launch

///***我的好友Activity***/
@Router(path = "/app/invite-friend/friend-list")
class MyFriendListActivity : BaseAppActivity<ActivityMyFriendListBinding>() {
    private val adapter by lazy { FriendAdapter() }
    /**
     * Holds the last page number received from listFlow, not the last one requested. Once page 2
     * arrives, load-more asks for page 3. A second load-more before a reply asks for the same page
     * again.
     */
    private var page = 1

    /**
     * Loads the first page; a pull-to-refresh loads it again.
     */
    override fun initData() {
        lifecycleScope.launch { InviteFriendCore.loadFriendList(1) }
    }

    override fun initListener() {
        binding.srlRefresh.setOnRefreshListener {
            initData()
        }
        binding.srlRefresh.setOnLoadMoreListener {
            lifecycleScope.launch { InviteFriendCore.loadFriendList(page + 1) }
        }
    }

    override fun initView() {
        binding.rvContent.adapter = adapter
        // The first page replaces the list, a later one is appended.
        lifecycleScope.launch {
            // Both refresh and load-more indicators are finished on every emission, whichever one
            // triggered it.
            InviteFriendCore.listFlow.collect { (pageNum, list) ->
                page = pageNum
                if (pageNum == 1) adapter.dataSource.setDataList(list.toMutableList()) else adapter.dataSource.addAll(list)
                binding.srlRefresh.finishRefresh()
                binding.srlRefresh.finishLoadMore()
            }
        }
        // A received reward marks its friend.
        lifecycleScope.launch {
            // Rebuilds the whole list, swapping in the emitted item wherever friendId matches and
            // keeping all other entries.
            InviteFriendCore.updateFlow.collect { vo ->
                adapter.dataSource.setDataList(adapter.dataSource.dataList.map { if ((it as InviteFriendVo).friendId == vo.friendId) vo else it })
            }
        }
    }

    inner class FriendAdapter : BaseRecyclerAdapter<InviteFriendVo>() {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<InviteFriendVo> = FriendViewHolder(parent)
    }

    /** rewardStatus: 0 the friend has not met the condition, 1 the reward can be received, 2 received. */
    inner class FriendViewHolder(parent: ViewGroup) :
        BaseAppViewHolder<InviteFriendVo, ItemMyFriendListBinding>(parent, R.layout.item_my_friend_list) {
        override fun onBindData(item: InviteFriendVo, position: Int) {
            // An empty avatar URL is passed as null, so the image load falls back to the default
            // avatar set as the error drawable.
            binding.ivHeadAvatar.load(item.headAvatar.ifEmpty { null }) { error(com.yb.basic.R.drawable.icon_default_avatar) }
            binding.tvNickname.text = item.nickname
            binding.tvOperation.setText(
                when (item.rewardStatus) {
                    1 -> R.string.screens_receive
                    2 -> R.string.screens_received
                    else -> R.string.screens_not_reached
                }
            )
            // The button stays clickable only at status 1, while its listener is attached for
            // every status.
            binding.tvOperation.isEnabled = item.rewardStatus == 1
            binding.tvOperation.setOnThrottledClickListener {
                // The reward call runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed.
                lifecycleScope.launch { InviteFriendCore.receiveFriendReward(this@MyFriendListActivity, item) }
            }
        }
    }
}
