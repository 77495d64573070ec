package com.prinotro.dtxjk.activity

import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.databinding.ActivityMyFriendListBinding
import com.yb.basic.base.BaseAppActivity

///***我的好友Activity***/
@Router(path = "/app/invite-friend/friend-list")
class MyFriendListActivity : BaseAppActivity<ActivityMyFriendListBinding>() {
    /**
     * Empty, so a pull-to-refresh loads nothing new.
     */
    override fun initData() {}

    override fun initListener() {
        binding.srlRefresh.setOnRefreshListener {
            initData()
        }
    }

    override fun initView() {
    }
}
